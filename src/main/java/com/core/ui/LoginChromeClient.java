/*
 * Ties the login WebView's load progress to Login3rdActivity's progress indicator.
 */
package com.core.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the progress bar while a sign-in page loads.
 */
final class LoginChromeClient extends WebChromeClient {

	final Login3rdActivity activity;

	LoginChromeClient(Login3rdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Any value below 100 shows the indicator, and reaching 100 hides it;
		// LoginWebClient.onPageFinished hides it as well.
		if (newProgress < 100) {
			activity.showProgress();
		} else {
			activity.hideProgress();
		}
	}
}
