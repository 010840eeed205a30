/*
 * Holds the two external-storage paths and a lazily created singleton. Its getFilePath finds a
 * saved picture by URL, and its delete removes a file or a whole folder tree.
 */
package com.torvimex.le.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: cacheDir holds database backups, path the saved and
 * shared pictures (named by the hash of their URL).
 */
public final class CacheManager {
	/**
	 * Both paths are built once, when the class loads, from the external storage directory at that
	 * time.
	 */
	public static String cacheDir = Environment.getExternalStorageDirectory().getPath() + "/torvimex/le/backup";
	public static String path = Environment.getExternalStorageDirectory().getPath() + "/torvimex/le/images";
	private static CacheManager instance;

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	/** The saved copy of this picture, or null when there is none. */
	public String getFilePath(String url) {
		if (url == null) {
			return null;
		}
		// Uses the same name ImageSaver writes: the URL's hashCode in hex plus .jpg. For example,
		// hashCode 255 gives ff.jpg.
		File file = new File(path, Integer.toHexString(url.hashCode()) + ".jpg");
		return file.exists() ? file.getPath() : null;
	}

	public void delete(File file) {
		// Children are deleted first, because a folder that still has entries cannot be deleted.
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				delete(child);
			}
		}
		file.delete();
	}
}
