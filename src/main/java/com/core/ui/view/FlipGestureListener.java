/*
 * Gesture listener that holds its FlipWebView but overrides nothing, so every gesture gets the
 * default answers.
 */
package com.core.ui.view;

import android.view.GestureDetector;

/**
 * The gesture listener FlipWebView keeps; it takes the default answers.
 */
final class FlipGestureListener extends GestureDetector.SimpleOnGestureListener {

	final FlipWebView view;

	FlipGestureListener(FlipWebView view) {
		this.view = view;
	}
}
