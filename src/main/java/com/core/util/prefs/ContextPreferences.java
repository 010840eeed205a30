package com.core.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in the shared preferences that getName() names.
 */
public class ContextPreferences {

	private final Context context;

	public ContextPreferences(Context context) {
		this.context = context;
	}

	public String getName() {
		return getClass().getName();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
	}

	public void put(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public void put(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public boolean get(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public int get(String key, int defValue) {
		return prefs().getInt(key, defValue);
	}
}
