/*
 * Slides a view vertically over 380 ms by moving its RelativeLayout top margin between minus its
 * height and 0. The constructor reads the view's current visibility to pick the direction and sets
 * the starting margin. applyTransformation then updates the margin on each frame, and when sliding
 * out it sets the view to GONE on the final frame.
 */
package com.core.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

/**
 * Slides a view in or out by animating its top margin.
 */
public final class SlideAnimation extends Animation {

	private View view;

	private RelativeLayout.LayoutParams layoutParams;

	private int offset;

	private int viewHeight;

	private boolean hideOnEnd = false;

	public boolean animating = false;

	public SlideAnimation(View view) {
		setDuration(380);
		setInterpolator(new LinearInterpolator());

		this.view = view;
		layoutParams = (RelativeLayout.LayoutParams) this.view.getLayoutParams();
		viewHeight = this.view.getHeight();
		// A visible view slides up and out; a view that is INVISIBLE or GONE slides down into
		// place.
		hideOnEnd = this.view.getVisibility() == View.VISIBLE;// hide

		if (hideOnEnd) {
			offset = 0;
		} else {
			// A view that has not been laid out reports height 0, so it is measured with
			// unspecified bounds instead.
			if (viewHeight == 0) {
				int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				this.view.measure(unspecified, unspecified);
				viewHeight = this.view.getMeasuredHeight();
			}
			layoutParams.setMargins(layoutParams.leftMargin, -viewHeight, layoutParams.rightMargin, layoutParams.bottomMargin);
			this.view.requestLayout();

			offset = -viewHeight;
			this.view.setVisibility(View.VISIBLE);
		}
	}

	public static boolean isVisible(View view) {
		return view.getVisibility() != View.GONE;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
		super.applyTransformation(interpolatedTime, transformation);

		if (interpolatedTime < 1) {
			// With a height of 200, showing starts at -200 and reaches -100 at time 0.5; hiding
			// starts at 0 and also reaches -100.
			layoutParams.topMargin = offset + (int) ((offset == 0 ? -viewHeight : viewHeight) * interpolatedTime);
			view.requestLayout();

			animating = true;
		} else {
			// The last frame sets the exact end margin, because the int cast above can leave it
			// short.
			layoutParams.topMargin = (offset == 0 ? -viewHeight : 0);
			view.requestLayout();

			animating = false;

			if (hideOnEnd) {
				view.setVisibility(View.GONE);
			}
		}
	}
}
