/*
 * Starts a Umeng update check on any network type, with the automatic prompt turned off, and hands
 * the results to UpdateResultListener.
 */
package com.torvimex.le.ui;

import android.app.Activity;

import com.umeng.update.UmengUpdateAgent;

public final class UpdateChecker {

	public static final void checkUpdate(Activity activity) {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UpdateResultListener(activity));
		UmengUpdateAgent.update(activity);
	}
}
