/*
 * Watches navigation in the login WebView and catches the redirect back to REDIRECT_URI, taking
 * the OAuth answer from that address.
 */
package com.core.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.core.util.web.UrlBuilder;

/**
 * Follows the sign-in pages; at the redirect back it saves the token of the answer, or cancels
 * when the site answered with an error, and closes the login.
 */
final class LoginWebClient extends WebViewClient {

	final Login3rdActivity activity;

	LoginWebClient(Login3rdActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(UrlBuilder.REDIRECT_URI)) {
			// Any other address loads normally in the WebView.
			return false;
		}
		// The answer starts after the fragment mark or, when there is none, after the query mark.
		// A redirect ending in #access_token=a&expires_in=60 gives access_token=a&expires_in=60.
		int start = url.indexOf('#') >= 0 ? url.indexOf('#') : url.indexOf('?');
		String answer = start < 0 ? "" : url.substring(start + 1);
		if (answer.contains("access_token=")) {
			activity.showLoginDialog(answer);
		} else {
			activity.notifyCancel("授权失败");
		}
		// Either outcome closes the activity, and returning true keeps the WebView from loading
		// the redirect itself.
		activity.finish();
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.hideProgress();
	}
}
