/*
 * Owns the promotion prompt's timing. The constructor registers a PromotionReceiver on the
 * activity for "com.torvimex.popshow"; schedule reads the config and sets a one-shot alarm that
 * broadcasts that action, and cancel removes the alarm and the receiver. The receiver reads
 * activity, recommendConfig and needPromotion from this object.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;

public final class PromotionScheduler {
	Activity activity;
	PendingIntent p;
	AlarmManager alarmManager;
	boolean needPromotion;
	String recommendConfig;
	BroadcastReceiver promotionReceiver;

	public PromotionScheduler(Activity mainActivity) {
		activity = mainActivity;
		alarmManager = ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		promotionReceiver = new PromotionReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.torvimex.popshow");
		activity.registerReceiver(promotionReceiver, intentFilter);
	}

	static boolean isAppInstalled(Context context, String packageName) {
		PackageManager packageManager = context.getPackageManager();
		try {
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public final void schedule() {
		recommendConfig = MobclickAgent.getConfigParams(activity, "recommend");
		needPromotion = MobclickAgent.getConfigParams(activity, "status").contains("on");
		Intent intent = new Intent("com.torvimex.popshow");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so a later schedule
		// replaces the earlier alarm instead of adding another.
		p = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// 1000 * 60 * 2 is 120000 ms, two minutes; ELAPSED_REALTIME counts from boot and does not
		// wake the device.
		long time = SystemClock.elapsedRealtime() + 1000 * 60 * 2;
		alarmManager.set(AlarmManager.ELAPSED_REALTIME, time, p);
	}

	public final void cancel() {
		if (alarmManager != null) {
			alarmManager.cancel(p);
		}
		if (promotionReceiver != null) {
			activity.unregisterReceiver(promotionReceiver);
		}
	}
}
