/*
 * Handles the result of a Umeng update check for one activity. When an update exists it opens the
 * update dialog. Otherwise it shows a short toast for no update, no Wi-Fi or a timeout.
 */
package com.torvimex.le.ui;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResultListener implements UmengUpdateListener {
	private final Activity activity;

	UpdateResultListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onUpdateReturned(int code, UpdateResponse updateInfo) {
		// Any other status code gets no feedback.
		switch (code) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			Toast.makeText(activity, "没有更新", Toast.LENGTH_SHORT).show();
			break;
		case 2: // none wifi
			Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT)
					.show();
			break;
		case 3: // time out
			Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
