/*
 * Web view client that reports page load errors as a short toast, using the owning dialog's
 * context.
 */
package com.umeng.xp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class ErrorWebViewClient extends WebViewClient {
	final LandingWebViewDialog dialog;
	ErrorWebViewClient(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// Only the error description is shown; the error code and failing URL are not used.
		Toast.makeText(dialog.context, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	}
}
