package com.torvimex.genglish;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The app's shared state. core.AppStartup fills it when service.MyApplication starts.
 */
public class EnglishApplication {
	public static Application instance;
	public static Context context;
	public static Context appContext;
	public static IWXAPI wxApi;
	/** The view whose picture is the thumbnail of the next WeChat share. */
	public static View shareView;
	/** helper.Logger writes only when set. */
	public static boolean debug = false;
	/** Lifts the once-a-day and once-per-challenge limits. */
	public static boolean isDebug = false;

	public static void showToast(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showMessage(final String text) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
