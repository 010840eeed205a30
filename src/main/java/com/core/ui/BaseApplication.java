/*
 * Application that fetches the AppCore singleton in onCreate and keeps it in the public appCore
 * field, where BaseActivity reads it.
 */
package com.core.ui;

import android.app.Application;

import com.core.app.AppCore;

/**
 * 所有的Application都应该继承这个，保证AppCore可以正确启动
 */
public class BaseApplication extends Application {
	
	public AppCore appCore;

	@Override
	public void onCreate() {
		super.onCreate();
		
		appCore = AppCore.getInstance();
	}

}
