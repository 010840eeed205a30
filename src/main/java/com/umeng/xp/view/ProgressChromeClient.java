/*
 * Chrome client that logs each web view progress value and hides the dialog's loading image when
 * progress reaches 100.
 */
package com.umeng.xp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;

class ProgressChromeClient extends WebChromeClient {
	final LandingWebViewDialog dialog;
	ProgressChromeClient(LandingWebViewDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onProgressChanged(WebView paramWebView, int paramInt) {
		Log.info(ExchangeConstants.LOG_TAG, "Webview loading progress: " + paramInt);
		if(paramInt == 100) {
			dialog.hideImage();
		}
	}
	
}
