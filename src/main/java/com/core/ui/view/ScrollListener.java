package com.core.ui.view;

/**
 * Told by FlipWebView when its page is scrolled to the bottom.
 */
public interface ScrollListener {

	void onScrollBottom();
}
