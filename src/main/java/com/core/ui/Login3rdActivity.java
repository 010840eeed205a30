/*
 * Shows a third-party login page in a WebView built in code. start launches it with an integer
 * login type. onCreate loads the authorization URL for that type and attaches LoginWebClient and
 * LoginChromeClient, each given this activity. The package-private helpers toggle the progress
 * overlay, save and broadcast a received token, or broadcast a cancel. Results leave only through
 * EventBus: the login type is the event id on success and -1 on cancel.
 */
package com.core.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.core.common.EventBus;
import com.core.ui.account.AuthToken;
import com.core.util.web.UrlBuilder;

public class Login3rdActivity extends Activity {
	
	public static void start(Context context, int type) {
		Intent start = new Intent(context, Login3rdActivity.class);
		start.putExtra("type", type);
		// NEW_TASK lets start be called from a non-Activity context such as the application
		// context, which Android otherwise rejects.
		start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(start);
	}
	
	
	int loginType;
	private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		// Falls back to type 1 when the launching intent has no type extra.
		loginType = getIntent().getIntExtra("type", 1);
        RelativeLayout layout = new RelativeLayout(this);
        progressBar = new ProgressBar(this, null,
                android.R.attr.progressBarStyleHorizontal);
        webView = new WebView(this);
        progressBar.setIndeterminate(true);
        layout.addView(webView, layoutParams);

        // Added after the WebView so it draws on top; it spans the width and is 6 dp tall, e.g. 12
        // px at density 2.
        layout.addView(progressBar, LayoutParams.FILL_PARENT,
                (int) (6 * getResources().getDisplayMetrics().density));
        setContentView(layout, layoutParams);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        
        webView.requestFocus();
        
        webView.loadUrl(UrlBuilder.buildAuthUrl(loginType));
        System.out.println("授权URL->" + UrlBuilder.buildAuthUrl(loginType));
        
        LoginWebClient mWebViewClient = new LoginWebClient(this);
        LoginChromeClient loginChromeClient = new LoginChromeClient(this);
        
        webView.setWebChromeClient(loginChromeClient);
        webView.setWebViewClient(mWebViewClient);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is treated as a cancel: the event is posted before finish, and returning true keeps
		// the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			notifyCancel("取消登陆");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	final void notifyCancel(String msg) {
		EventBus.getInstance().post(-1, Integer.valueOf(loginType), msg);
	}
	
	final void showProgress(){
	    progressBar.setVisibility(View.VISIBLE);
	}

	final void hideProgress(){
	    progressBar.setVisibility(View.GONE);
	}

	/**
	 * Saves the token through AuthToken first, then posts the saved binding with the login
	 * type as the event id.
	 */
	final void showLoginDialog(String token) {
		// Uses the application context so the saved token object holds no reference to this
		// activity.
		AuthToken s = new AuthToken(getApplicationContext(), loginType);
		s.setToken(token);
		s.save();

		// notify
		EventBus.getInstance().post(loginType, s, null);
	}
	
	boolean loaded = false;
	
	
}
