package com.torvimex.english;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torvimex.le.helper.WordHelper;

/**
 * The article view's client: a tapped word opens its dictionary popup; the page's end hides the
 * loading indicator.
 */
final class FlipWebViewClient extends WebViewClient {
	final EnglishDetailActivity activity;

	FlipWebViewClient(EnglishDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith(WordHelper.SCHEME)) {
			activity.popupWebView.setVisibility(View.VISIBLE);
			try {
				WordHelper.lookUp(activity.popupWebView, url.substring(WordHelper.SCHEME.length()));
			} catch (java.io.UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideLoading();
	}
}
