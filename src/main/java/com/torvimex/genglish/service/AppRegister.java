/*
 * Broadcast receiver whose onReceive does nothing with any intent it is handed.
 */
package com.torvimex.genglish.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
