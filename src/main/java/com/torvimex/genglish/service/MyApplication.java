/*
 * Application subclass that runs the shared AppStartup initialization when the application object
 * is created, after the framework's own onCreate.
 */
package com.torvimex.genglish.service;

import android.app.Application;

import com.torvimex.genglish.core.AppStartup;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppStartup.getInstance(getApplicationContext()).init();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	


}
