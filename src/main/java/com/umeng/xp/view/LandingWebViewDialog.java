/*
 * Full-window translucent dialog that shows a URL in a web view, with a loading image and a close
 * button. The constructor sizes the window and inflates the layout. For a non-null URL it then
 * starts the loading animation, wires the chrome client, error client, download listener and close
 * handler, and loads the page. hideImage removes the loading image and is called when progress
 * reaches 100 or when the animation ends, whichever comes first.
 */
package com.umeng.xp.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.res.AnimIds;
import com.umeng.xp.res.LayoutIds;
import com.umeng.xp.res.ViewIds;

public class LandingWebViewDialog extends Dialog {
	Context context;
	public LandingWebViewDialog(Context context, String url) {
		// The fullscreen theme is used only when ExchangeConstants.full_screen is set.
		super(context, ExchangeConstants.full_screen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.gravity=Gravity.CENTER;
		this.getWindow().setAttributes(params);
		int layout = LayoutIds.landingDialog(context);
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(layout, null);
		getWindow().setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		Log.info(ExchangeConstants.LOG_TAG, url);
		// With a null URL the layout is shown, but the web view is not set up and the close button
		// gets no listener.
		if(url != null) {
			showImage();
			WebView webView = (WebView) findViewById(ViewIds.webView(this.context));
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setScrollBarStyle(0);
			webView.setWebChromeClient(new ProgressChromeClient(this));
			webView.setWebViewClient(new ErrorWebViewClient(this));
			webView.setDownloadListener(new DialogDownloadListener(this));
			webView.loadUrl(url);
			findViewById(ViewIds.closeButton(this.context)).setOnClickListener(new CancelClickListener(this));//close
		}
	}
	
	Animation animation;
	private void showImage() {
		ImageView logo = (ImageView) findViewById(ViewIds.loadingImage(context));
		logo.setVisibility(View.VISIBLE);
		// The animation is loaded once and reused, while the interpolator and listener are set
		// again on each call.
		if(animation == null)
			animation = AnimationUtils.loadAnimation(context, AnimIds.loading(context));
		animation.setInterpolator(new LinearInterpolator());
		animation.setAnimationListener(new HideAnimationListener(this));
		logo.startAnimation(animation);
	}
	
	/**
	 * Package-private so the chrome client and the animation listener can both call it. It clears
	 * the animation before removing the image from layout, and a repeated call just repeats these
	 * steps.
	 */
	final void hideImage() {
		ImageView logo = (ImageView) findViewById(ViewIds.loadingImage(context));
		logo.clearAnimation();
		logo.setVisibility(View.GONE);
	}
}
