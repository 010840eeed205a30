/*
 * Moves the view right by its own width; before layout, while the width is 0, it moves 1000 pixels
 * instead.
 */
package com.torvimex.le.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a row out to the right over 300 ms.
 */
public final class ViewSlideAnimation extends TranslateAnimation {
	public ViewSlideAnimation(View view) {
		super(0, view.getWidth() > 0 ? view.getWidth() : 1000, 0, 0);
		setDuration(300);
	}
}
