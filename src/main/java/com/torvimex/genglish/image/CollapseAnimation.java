/*
 * Slides a view inside a LinearLayout up out of sight or back down by animating its top margin
 * over 400 ms with acceleration. The constructor reads the view's height and top margin once. A
 * margin of 0 means the view is shown and will be hidden; any other margin means it will be shown.
 * Each frame sets the margin and requests layout, and the last frame sets the exact final margin
 * and, when hiding, makes the view GONE.
 */
package com.torvimex.genglish.image;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public final class CollapseAnimation extends Animation {
	
	private View target;
	private int startMargin;
	private int fullHeight;
	private LinearLayout.LayoutParams layoutParams;
	private boolean hideOnEnd = false;
	
	public CollapseAnimation(View target) {
		setDuration(400);
		setInterpolator(new AccelerateInterpolator());
		this.target = target;
		// The view's layout params must be LinearLayout.LayoutParams, or this cast throws.
		this.layoutParams = (LinearLayout.LayoutParams)this.target.getLayoutParams();
		this.fullHeight = this.target.getHeight();
		this.startMargin = this.layoutParams.topMargin;
		// A view that has not been laid out reports height 0, so the distance falls back to the
		// size of its negative margin; for example, a margin of -300 gives 300.
		if (fullHeight == 0) {
			this.fullHeight = Math.abs(this.startMargin);
		}
		hideOnEnd = layoutParams.topMargin == 0;
		target.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		
		if (interpolatedTime < 1.0f) {
			// With a height of 300 starting from margin 0, the margin at 0.5 is -150. Starting
			// from -300, the margin at 0.5 is also -150, but moving the other way.
			layoutParams.topMargin = startMargin + (int) ((startMargin == 0 ? -fullHeight : fullHeight) * interpolatedTime);
			target.requestLayout();
		} else {
			layoutParams.topMargin = startMargin == 0 ? -fullHeight : 0;
			target.requestLayout();
			if (hideOnEnd) {
				target.setVisibility(View.GONE);
			}
		}
	}
	
}
