package com.torvimex.genglish;

import android.content.Context;

/**
 * Start-up work of the older readers' screens: copies the dictionary files out of the assets
 * for word lookup by touch.
 */
public final class AppInitializer {

	private AppInitializer() {
	}

	public static void init(Context context) {
		Translator.startCopyDicts(context.getApplicationContext());
	}
}
