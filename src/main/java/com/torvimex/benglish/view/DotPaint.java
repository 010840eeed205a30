package com.torvimex.benglish.view;

import android.graphics.Paint;

/**
 * Fill paint of LoadingView's dots; their colour is set per dot.
 */
final class DotPaint extends Paint {

	final LoadingView view;

	DotPaint(LoadingView view) {
		super(Paint.ANTI_ALIAS_FLAG);
		this.view = view;
		setStyle(Paint.Style.FILL);
	}
}
