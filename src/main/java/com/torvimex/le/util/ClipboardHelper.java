/*
 * Puts text on the system clipboard as a plain-text clip labelled text. It keeps only the
 * application context, and getInstance builds a new helper on each call.
 */
package com.torvimex.le.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardHelper {
	private final Context context;

	private ClipboardHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static ClipboardHelper getInstance(Context context) {
		return new ClipboardHelper(context);
	}

	public void copy(String text) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}
}
