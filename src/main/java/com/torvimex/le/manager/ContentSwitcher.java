/*
 * Opens the system share chooser with the given text, which also serves as the chooser's title.
 */
package com.torvimex.le.manager;

import android.content.Context;
import android.content.Intent;

/**
 * The menu's "分享软件": hands a line about the app to the system's share sheet.
 */
public final class ContentSwitcher {
	private final Context context;

	private ContentSwitcher(Context context) {
		// Only the application context is kept, so no activity is held. getInstance builds a new
		// helper on each call.
		this.context = context.getApplicationContext();
	}

	public static ContentSwitcher getInstance(Context context) {
		return new ContentSwitcher(context);
	}

	public void open(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, text);
		// This flag is needed because an application context has no task of its own to start the
		// chooser in.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
