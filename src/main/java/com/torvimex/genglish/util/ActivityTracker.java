/*
 * Static helpers. register adds an activity to a shared list held through weak references.
 * shareApp opens the system share chooser with a fixed line of text and the app's download page.
 */
package com.torvimex.genglish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started main screens, and shares the app's download page.
 */
public final class ActivityTracker {

	/**
	 * Weak references let a registered activity be garbage collected after it finishes.
	 */
	static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static void register(Activity activity) {
		activities.add(new WeakReference<Activity>(activity));
	}

	public static void shareApp(Context context) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "英语美文：每天一句英文佳句、一篇英语美文 "
				+ "http://android.myapp.com/myapp/detail.htm?apkName=com.torvimex.genglish");
		Intent chooser = Intent.createChooser(intent, "分享");
		// NEW_TASK lets the chooser start from any context, not only from an activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
