/*
 * Base activity that, when created, gets the shared AppCore from BaseApplication if the app uses
 * it, or else from AppCore.getInstance(), and registers itself with it under its runtime class
 * name. The other lifecycle overrides only call through to Activity.
 */
package com.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.core.app.AppCore;
import com.core.app.callback.ActivityListener;

/**
 * 所有Activity应该继承于这个
 */
public class BaseActivity extends Activity implements ActivityListener {

	protected AppCore appCore;

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof BaseApplication) {
			appCore = ((BaseApplication) getApplication()).appCore;
		} else {
			appCore = AppCore.getInstance();
		}
		appCore.registerActivity(getClass().getName(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
