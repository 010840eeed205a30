package com.torvimex.genglish.core;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.SpeechManager;
import com.umeng.analytics.MobclickAgent;

/**
 * The app's start-up work, run once from service.MyApplication.onCreate before any screen or service.
 */
public class AppStartup {
	public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	private static AppStartup instance;
	private final Context context;
	private boolean started;

	private AppStartup(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized AppStartup getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new AppStartup(context);
		}
		return instance;
	}

	public void init() {
		if (started) {
			return;
		}
		started = true;
		EnglishApplication.instance = (Application) context;
		EnglishApplication.context = context;
		EnglishApplication.appContext = context;
		new com.torvimex.benglish.EnglishApplication().onCreate(); // its start-up work (daysSinceStart); its context is the app's, next
		com.torvimex.benglish.EnglishApplication.context = context;
		EnglishApplication.debug = (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;

		EnglishApplication.wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
		EnglishApplication.wxApi.registerApp(WX_APP_ID);

		Fresco.initialize(context);
		SpeechUtility.createUtility(context, "appid=" + SpeechManager.getInstance().getAppId());
		MobclickAgent.updateOnlineConfig(context);
	}
}
