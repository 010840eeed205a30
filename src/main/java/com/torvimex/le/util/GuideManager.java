/*
 * Thin wrapper over the guide shared preferences; each getInstance call wraps the same file again.
 */
package com.torvimex.le.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps which version of the app LoadingActivity opens (-1 the benglish reader, 0 the le reader,
 * any other value GshowActivity) and whether the le reader's first-run guide was shown.
 */
public final class GuideManager {
	private final SharedPreferences prefs;

	private GuideManager(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
	}

	public static GuideManager getInstance(Context context) {
		return new GuideManager(context);
	}

	public int getAppType() {
		// With nothing saved, 1 is returned.
		return prefs.getInt("app_type", 1);
	}

	public void setMode(int type) {
		// commit writes synchronously, so the value is on disk when this returns.
		prefs.edit().putInt("app_type", type).commit();
	}

	public boolean needShowGuide() {
		// Defaults to true, so the guide keeps showing until setGuideShown runs.
		return prefs.getBoolean("need_guide", true);
	}

	public void setGuideShown() {
		prefs.edit().putBoolean("need_guide", false).commit();
	}
}
