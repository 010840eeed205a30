/*
 * Returns the folder named english under the external storage root, creating it and any missing
 * parents on every call.
 */
package com.torvimex.genglish.model;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage (the storage permission is asked before it is used).
 */
class AppStorage {
	static File getDirectory() {
		File dir = new File(Environment.getExternalStorageDirectory(), "english");
		dir.mkdirs();
		return dir;
	}
}
