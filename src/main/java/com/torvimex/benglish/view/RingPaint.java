package com.torvimex.benglish.view;

import android.graphics.Paint;

/**
 * Stroke paint of LoadingView's ring, in the view's white background colour.
 */
final class RingPaint extends Paint {

	final LoadingView view;

	RingPaint(LoadingView view) {
		super(Paint.ANTI_ALIAS_FLAG);
		this.view = view;
		setStyle(Paint.Style.STROKE);
		setColor(0xffffffff);
	}
}
