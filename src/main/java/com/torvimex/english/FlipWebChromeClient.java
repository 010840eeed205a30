package com.torvimex.english;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the article's loading indicator once the page is fully loaded.
 */
final class FlipWebChromeClient extends WebChromeClient {
	final EnglishDetailActivity activity;

	FlipWebChromeClient(EnglishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress >= 100) {
			activity.hideLoading();
		}
	}
}
