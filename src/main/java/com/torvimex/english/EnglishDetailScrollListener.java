/*
 * Slides the detail screen's progress view up into place once the web view has been scrolled to
 * the end of its content. The web view and progress view are read from the activity's fields.
 */
package com.torvimex.english;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.core.ui.view.ScrollListener;

final class EnglishDetailScrollListener implements ScrollListener {
	final EnglishDetailActivity activity;

	EnglishDetailScrollListener(EnglishDetailActivity activity) {
		this.activity = activity;
	}

	// Slides the bottom view in once the page has been scrolled to its end.
	@Override
	public final void onScrollBottom() {
		// Content height is scaled to compare it with view height plus scroll offset, e.g. 1000 ×
		// 1.5 = 1500 is reached at height 800 with scrollY 700.
		if (activity.webView.getContentHeight() * activity.webView.getScale() <= activity.webView
				.getHeight()
				+ activity.webView.getScrollY()) {
			// Only a GONE view is animated, so later bottom events do nothing.
			if (activity.progressView.getVisibility() == View.GONE) {
				System.err.println(">>>");
				activity.progressView.setVisibility(View.VISIBLE);
				// Y runs from one own-height below to the final place; fill-after keeps it there.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0F,
						Animation.RELATIVE_TO_SELF, 0.0F,
						Animation.RELATIVE_TO_SELF, 1.0F,
						Animation.RELATIVE_TO_SELF, 0.0F);
				translateAnimation.setFillAfter(true);
				translateAnimation.setDuration(500L);
				activity.progressView.startAnimation(translateAnimation);
			}
		}
	}
}
