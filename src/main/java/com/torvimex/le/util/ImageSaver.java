/*
 * Writes a Bitmap as a quality-90 JPEG under a name derived from the picture's URL, creating the
 * folder first.
 */
package com.torvimex.le.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the image viewer's picture as a JPEG into CacheManager.path; savedPath is where it went.
 */
public final class ImageSaver {
	public String savedPath;
	private final String url;

	public ImageSaver(String url) {
		this.url = url;
	}

	public boolean save(Bitmap bitmap) {
		File dir = new File(CacheManager.path);
		dir.mkdirs();
		// Follows the same naming as CacheManager.getFilePath, so a saved picture is found there
		// later. A null url is named from the string "null".
		File file = new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			boolean done = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			// savedPath changes only when compress reports success.
			if (done) {
				savedPath = file.getPath();
			}
			return done;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
