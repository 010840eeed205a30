/*
 * Empties the disk cache directory off the main thread. A loading indicator shows before the work,
 * and afterwards it is hidden and a done toast appears.
 */
package com.torvimex.english.adapter;

import android.os.AsyncTask;

import com.core.async.DiskCache;
import com.torvimex.english.BaseActivity;
import com.torvimex.le.util.CacheManager;

import java.io.File;

final class ClearCacheTask extends AsyncTask {
	final SettingsAdapter owner;

	ClearCacheTask(SettingsAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		((BaseActivity) owner.activity).showLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		CacheManager cm = CacheManager.getInstance(owner.activity);
		DiskCache dc = new DiskCache(owner.activity);
		String path = dc.getCacheDir();
		File f = new File(path);
		// Each entry of a directory goes to CacheManager.delete, and the directory itself is kept;
		// a plain file at that path is deleted, and a missing path is left alone.
		if (f.isDirectory()) {
			for (File x : f.listFiles()) {
				cm.delete(x);
			}
		} else {
			if (f.exists()) {
				f.delete();
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		((BaseActivity) owner.activity).hideLoading();
		((BaseActivity) owner.activity).showToast("清空完毕");
	}
}
