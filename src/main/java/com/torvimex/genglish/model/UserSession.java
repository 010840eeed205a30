/*
 * Persists the user and lists of cloud objects in private SharedPreferences named userSession. The
 * user is stored as the string from getDescription and rebuilt through the UserInfo constructor.
 * It is cached in a static field and read again whenever EnglishApplication.context has changed.
 * Lists are written as a marshalled Parcel encoded in Base64 under "list_" plus the key. A single
 * object is stored as a one-element list under "list_object_" plus the key.
 */
package com.torvimex.genglish.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The current user and the lists and objects the app keeps between runs (SharedPreferences "userSession").
 */
public class UserSession {
	/**
	 * The cached user, valid only while userContext is the same object as
	 * EnglishApplication.context.
	 */
	private static UserInfo user;
	private static Context userContext;

	private static SharedPreferences preferences() {
		return EnglishApplication.context.getSharedPreferences("userSession", Context.MODE_PRIVATE);
	}

	public static synchronized UserInfo getUser() {
		if (user == null || userContext != EnglishApplication.context) {
			// When no user has been saved, UserInfo is built from null.
			user = new UserInfo(preferences().getString("user", null));
			userContext = EnglishApplication.context;
		}
		return user;
	}

	public static synchronized void saveUser(UserInfo info) {
		user = info;
		userContext = EnglishApplication.context;
		// apply writes to disk in the background, while the cache is updated at once, so getUser
		// sees the new user immediately.
		preferences().edit().putString("user", info.getDescription()).apply();
	}

	/** The list stored under the key; empty, never null, when none was stored. */
	public static ArrayList<AVObject> loadList(String key) {
		String text = preferences().getString("list_" + key, null);
		if (text == null) {
			return new ArrayList<AVObject>();
		}
		byte[] bytes = Base64.decode(text, Base64.DEFAULT);
		Parcel parcel = Parcel.obtain();
		try {
			parcel.unmarshall(bytes, 0, bytes.length);
			// unmarshall leaves the read position at the end of the data, so it must be rewound
			// before reading.
			parcel.setDataPosition(0);
			ArrayList<AVObject> list = parcel.createTypedArrayList(AVObject.CREATOR);
			return list == null ? new ArrayList<AVObject>() : list;
		} catch (RuntimeException e) {
			return new ArrayList<AVObject>();
		} finally {
			// Runs on every path, including the early returns, so the obtained Parcel always goes
			// back to the pool.
			parcel.recycle();
		}
	}

	public static void saveList(String key, List<AVObject> list) {
		Parcel parcel = Parcel.obtain();
		try {
			parcel.writeTypedList(list);
			String text = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
			preferences().edit().putString("list_" + key, text).apply();
		} finally {
			parcel.recycle();
		}
	}

	public static AVObject get(String key) {
		List<AVObject> list = loadList("object_" + key);
		return list.isEmpty() ? null : list.get(0);
	}

	public static void saveObject(String key, AVObject object) {
		saveList("object_" + key, Collections.singletonList(object));
	}
}
