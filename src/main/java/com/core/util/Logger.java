/*
 * Logs messages at error level under a fixed tag while EnglishApplication.isActive is set.
 */
package com.core.util;

import android.util.Log;

import com.torvimex.benglish.EnglishApplication;

public final class Logger {

	public static void log(String msg) {
		if (EnglishApplication.isActive)
			Log.e("Pictorial", msg);
	}
}
