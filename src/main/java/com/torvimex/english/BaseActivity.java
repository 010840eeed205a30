/*
 * Base Android activity the other screens extend. It reports to an analytics agent on create,
 * pause and resume, and sends the back key to an overridable handleBack while swallowing the menu
 * key. It also shows or hides a shared loading indicator found by the loading_view id, which is
 * looked up on first use and kept in loadingView.
 */
package com.torvimex.english;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torvimex.genglish.R;
import com.torvimex.le.ui.AnimHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {
	/**
	 * 显示提示
	 * @param content
	 */
	public final void showToast(final String content) {
		// The toast is skipped while the activity has no Application attached.
		if (getApplication() != null)
			AnimHelper.showToast(this, content);
	}
	/**
	 * 显示加载指示器
	 */
	private boolean loading;
	public final void showLoading() {
		loading = true;
		// The lookup result is kept, so the layout is searched only until the view is found; if
		// the layout has no loading_view, only the flag changes.
		if (loadingView == null) {
			loadingView = findViewById(R.id.loading_view);
		}
		if (loadingView != null) {
			// The background must be an AnimationDrawable, or the cast on the next line throws.
			loadingView.setVisibility(View.VISIBLE);
			((AnimationDrawable) loadingView.getBackground()).start();
		}
	}
	/**
	 * 加载指示器
	 */
	public View loadingView;
	/**
	 * 隐藏指示器
	 */
	public final void hideLoading() {
		loading = false;
		if (loadingView == null) {
			loadingView = findViewById(R.id.loading_view);
		}
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
			((AnimationDrawable) loadingView.getBackground()).stop();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void startActivity(final Intent intent) {
		// The slide transition is used only when slideAnimation is true and the API level is above
		// 4.
		if (slideAnimation) {
			if (Build.VERSION.SDK_INT > 4) {  
				this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		}
		super.startActivity(intent);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the analytics agent's error reporting right after the base
		// setup.
		MobclickAgent.onError(this);
	}

	/**
	 * 返回
	 */
	public void handleBack() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		switch (keyCode) {

		// Back is always consumed and routed through handleBack, so a subclass can intercept it
		// before finish, as the detail screen does.
		case KeyEvent.KEYCODE_BACK:
			handleBack();
			return true;

		// Menu is consumed with no action; every other key falls through to the default handling.
		case KeyEvent.KEYCODE_MENU:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onPause and onResume must stay paired for the agent's session tracking.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@SuppressLint("NewApi")
	@Override
	public void finish() {
		if (slideAnimation) {
			if (Build.VERSION.SDK_INT > 4) {  
				this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			}
		}
		super.finish();
	}
	
	/** 是否开启动画switch */
	private boolean slideAnimation = false;
	
}
