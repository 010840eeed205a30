/*
 * Maps each URL to one file under the app cache's images folder and fills it by download. The
 * download writes to a .part file first and renames it afterwards, so a half-written download
 * never sits under the final name. ImageLoader builds the same names through getFile, so both
 * share the files.
 */
package com.core.async;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloaded files in the app's cache folder "images", one file per URL.
 */
public class DiskCache {

	private final File dir;

	public DiskCache(Context context) {
		dir = new File(context.getCacheDir(), "images");
		dir.mkdirs();
	}

	public String getCacheDir() {
		return dir.getAbsolutePath();
	}

	public File getFile(String url) {
		// The name is the URL's hash in hex plus the URL's length, so a 20-character URL gives a
		// name ending in _20. String.valueOf turns a null URL into "null", so even null gets a
		// name.
		return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + "_"
				+ String.valueOf(url).length());
	}

	public String getFilePath(String url) {
		return getFile(url).getAbsolutePath();
	}

	/** Fetches the URL into its file unless it is there already; null when it can't be had. */
	public File download(String url) {
		File file = getFile(url);
		if (file.exists()) {
			return file;
		}
		File part = new File(file.getPath() + ".part");
		try {
			InputStream in = new URL(url).openStream();
			OutputStream out = new FileOutputStream(part);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			out.close();
			in.close();
			return part.renameTo(file) ? file : null;
		} catch (Exception e) {
			// Any failure, a malformed URL included, removes the partial file and answers null.
			part.delete();
			return null;
		}
	}

	public void clear() {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
