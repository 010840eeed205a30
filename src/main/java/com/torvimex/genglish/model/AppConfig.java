package com.torvimex.genglish.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's settings and small records, kept in SharedPreferences "appConfig".
 */
public class AppConfig {
	private static AppConfig instance;
	private final Context context;
	private final SharedPreferences preferences;

	private AppConfig(Context context) {
		this.context = context;
		preferences = context.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null || instance.context != EnglishApplication.context) {
			instance = new AppConfig(EnglishApplication.context);
		}
		return instance;
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	/** The number of words of a book already downloaded, as putInt(bk_id, n) stored it. */
	public long getCachedCount(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	/** Whether list rows load their pictures. */
	public boolean showImages() {
		return preferences.getBoolean("showImages", true);
	}

	/** Drops every stored setting, so each one reads its default again. */
	public void clear() {
		preferences.edit().clear().apply();
	}

	public boolean hasChallenged(AVObject challenge) {
		return preferences.getBoolean("challenge_" + challenge.getObjectId(), false);
	}

	public void saveChallenge(AVObject challenge) {
		putBoolean("challenge_" + challenge.getObjectId(), true);
	}

	public boolean hasSupportedToday(AVObject discovery) {
		return today().equals(preferences.getString("support_" + discovery.getObjectId(), null));
	}

	public void saveSupport(AVObject discovery) {
		putString("support_" + discovery.getObjectId(), today());
	}

	/** A support that the cloud refused does not count for today. */
	public void onSupportFailed(AVObject discovery) {
		preferences.edit().remove("support_" + discovery.getObjectId()).apply();
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
	}
}
