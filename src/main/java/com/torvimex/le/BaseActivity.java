/*
 * Common base for the app's activities: it reports lifecycle events to MobclickAgent in onCreate,
 * onResume and onPause, shows messages and a loading animation, and routes the back key through
 * closeActivity so subclasses can change what back does before the activity finishes.
 */
package com.torvimex.le;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.torvimex.le.view.MessageToast;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {
	
	
	
	public View loadingView;
	/**
	 * 页面是否有转场动画
	 */
	private boolean transitionEnabled = false;
	/**
	 * 提示正在加载控制
	 */
	private boolean loading;

	
	public final void showMessage(String message){
		if(getApplication() != null)MessageToast.show(this, message);
	}
	
	public final void showLoading(){
		loading = true;
		
		// The loading view is looked up once and cached; a layout without R.id.loading leaves it
		// null, and the call then changes nothing on screen.
		if(loadingView==null){
			loadingView = findViewById(R.id.loading);
		}
		
		if(loadingView!=null){
			loadingView.setVisibility(View.VISIBLE);
			// The view's background must be an AnimationDrawable, or this cast throws.
			AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
			drawable.start();
		}
		
	}
	
	public final void hideLoading() {
		loading = false;
		
		if(loadingView==null){
			loadingView = findViewById(R.id.loading);
		}
		
		if(loadingView!=null){
			loadingView.setVisibility(View.GONE);
			AnimationDrawable drawable = (AnimationDrawable) loadingView.getBackground();
			drawable.stop();
		}
	}
	
	@Override
	public void finish() {
		// The transition animation runs only when transitionEnabled is set and the API level is
		// above 4.
		if(transitionEnabled && Build.VERSION.SDK_INT>4)overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		super.finish();
	}
	
	public void closeActivity() {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through closeActivity rather than finish, so a subclass can consume it, as
			// EnglishDetailActivity does for its share page.
			closeActivity();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// do nothing
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Reached only for the menu key, which is consumed so nothing else reacts to it.
		return true;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	/**
	 * 友盟pause
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 友盟resume
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void startActivity(Intent intent) {
		if(transitionEnabled && Build.VERSION.SDK_INT>4)overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		super.startActivity(intent);
	}
}
