/*
 * Slides a LinearLayout child out of view or back in by animating its bottom margin, and picks the
 * direction from the current margin. A margin of 0 means shown, so the margin moves to minus the
 * height and the view is hidden at the end. Any other margin moves toward 0. The static isRunning
 * flag is true while frames before the last are applied.
 */
package com.torvimex.genglish.image;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class CollapseAnimation2 extends Animation {
  public static boolean isRunning = false;

  private View target;
  private int startMargin;
  private int fullHeight;
  private LinearLayout.LayoutParams params;
  private boolean hideOnEnd = false;

  public CollapseAnimation2(View target, long duration) {
    this.setDuration(duration);
    this.setInterpolator(new AccelerateInterpolator());
    this.target = target;
    this.params = (LinearLayout.LayoutParams) target.getLayoutParams();
    this.fullHeight = target.getHeight();
    this.startMargin = this.params.bottomMargin;
    // A view not yet laid out reports height 0, so the distance falls back to the size of the
    // existing margin; a margin of -120 gives 120.
    if (fullHeight == 0) {
      fullHeight = Math.abs(startMargin);
    }
    this.hideOnEnd = params.bottomMargin == 0;
    target.setVisibility(View.VISIBLE);
  }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation t) {
    super.applyTransformation(interpolatedTime, t);
    if (interpolatedTime < 1.0f) {
      // Expanding from margin -120 at t=0.5 gives 120*0.5-120 = -60. Collapsing from 0 with height
      // 120 also gives -60, on its way to -120.
      params.bottomMargin = (int) ((startMargin == 0 ? -fullHeight : fullHeight) * interpolatedTime) + startMargin;
      target.requestLayout();
      isRunning = true;
    } else {
      // The last frame sets the exact end margin, so truncation in the in-between frames cannot
      // leave the view a few pixels off.
      params.bottomMargin = startMargin == 0 ? -fullHeight : 0;
      target.requestLayout();
      isRunning = false;
      if (hideOnEnd) {
        target.setVisibility(View.GONE);
      }
    }
  }
}
