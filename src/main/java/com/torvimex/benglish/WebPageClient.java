package com.torvimex.benglish;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the article's links in the page's WebView and, once a page is loaded, hands each image's
 * tap to the "imagelistner" bridge.
 */
final class WebPageClient extends WebViewClient {

	final WebActivity activity;

	WebPageClient(WebActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
				+ "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){"
				+ "window.imagelistner.openImage(this.src);};}})()");
	}
}
