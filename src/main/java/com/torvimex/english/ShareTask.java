/*
 * Posts the share text and image to each social platform whose checkbox is ticked, on a background
 * thread, with a loading indicator shown around the work. Each success is reported by a
 * ShareSuccessRunnable run on the UI thread. It is named from LoginAdapter.PLATFORM_NAMES using
 * the same index.
 */
package com.torvimex.english;

import android.os.AsyncTask;

import com.core.async.DiskCache;
import com.core.social.SocialPoster;
import com.core.ui.account.AuthToken;
import com.torvimex.english.adapter.LoginAdapter;
import com.torvimex.le.ShareActivity;
import com.torvimex.le.util.CacheManager;

public final class ShareTask extends AsyncTask {

	final ShareActivity activity;

	public ShareTask(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		int i = 0;
		// Indexes 0 to 3 select the checkbox, the AuthToken platform and the name together; a
		// failed publish shows nothing.
		while (i < 4) {
			if (activity.checkBoxes[i].isChecked()) {
				String filePath = new DiskCache(
						activity.getApplicationContext()).getFilePath(activity.shareInfo
						.imgUrl);
				// Platform 2 uses the CacheManager file when one exists, otherwise the DiskCache
				// path.
				if (i == 2) {
					String cachePath = CacheManager.getInstance(
							activity.getApplicationContext()).getFilePath(
							activity.shareInfo.imgUrl);
					if (cachePath != null)
						filePath = cachePath;
				}
				if (SocialPoster.publish(new AuthToken(
						activity.getApplicationContext(), i),
						activity.editText.getText().toString(), filePath,
						activity.shareInfo.imgUrl)) {
					ShareActivity curActivity = activity;
					String name = LoginAdapter.PLATFORM_NAMES[i];
					curActivity.runOnUiThread(new ShareSuccessRunnable(
							curActivity, name));
				}
			}
			i++;
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean aBoolean = (Boolean) result;
		super.onPostExecute(aBoolean);
		activity.hideLoading();
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}
