/*
 * Shows a web page in a WebView. start() passes a URL fragment and a music flag, and onCreate
 * appends the fragment to a fixed base address before loading. JavaScript, plugins and DOM storage
 * are on, and page navigation goes to WebPageClient. A JavascriptImageBridge is exposed to page
 * scripts under the name "imagelistner". onDestroy detaches and destroys the view.
 */
package com.torvimex.benglish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebActivity extends BaseActivity {

	public static void start(Context context, String s, boolean music) {
		// NEW_TASK lets callers that pass an application context start this screen.
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra("url", s);
		intent.putExtra("music", music);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	WebView webView;
	boolean musicEnabled;

	@SuppressLint({ "NewApi", "NewApi" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		showBackButton();
		showTitle("详情");
		musicEnabled = getIntent().getBooleanExtra("music", false);

		webView = (WebView) findViewById(R.id.web_content);
		webView.setWebViewClient(new WebPageClient(this, (byte) 0));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		// The extra is appended after the fixed prefix, so callers pass only the remaining query,
		// such as the first splitParts entry from TabMusicActivity.
		webView.loadUrl("https://mp.weixin.qq.com/s?__biz=MjM5NTMzNjE2MA==&"
				+ getIntent().getStringExtra("url"));

		// Page scripts must use exactly this object name to reach the bridge.
		webView.addJavascriptInterface(new JavascriptImageBridge(this, this),
				"imagelistner");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is taken out of its parent before destroy; any exception during teardown is
		// ignored, and the field is set to null either way.
		try {
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeAllViews();
				webView.removeAllViews();
				webView.destroy();
			}
		} catch (Exception e) {
		}
		webView = null;
	}

}
