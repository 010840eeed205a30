/*
 * Shows the history screen through a pager adapter, filled by HistoryLoadTask on creation and
 * again after each successful backup or restore. The add_item button offers backup only, or
 * re-backup and restore, depending on whether history.db already exists in the cache directory,
 * and the chosen listener reports back through onSuccess or onFailure.
 */
package com.torvimex.genglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvimex.genglish.adapter.ResultPagerAdapter;
import com.torvimex.le.task.BackupCallback;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoicePopup;
import com.torvimex.le.util.CacheManager;

import java.io.File;
import java.util.Calendar;

public class HistoryActivity extends BaseActivity implements View.OnClickListener,
		BackupCallback {

	ResultPagerAdapter adapter;

	DatabaseBackupTask loadTask;

	/**
	 * Helper method to switch to this activity.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, HistoryActivity.class);
		// NEW_TASK allows launch to be called with a non-activity context such as the application
		// context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 判断两个日期是否为同一天
	 */
	static boolean isSameDay(Calendar calendar, Calendar other) {
		// Compares only year, month and day, each read in its own Calendar's time zone, so 23:59
		// and 00:01 on the next day give false.
		return calendar.get(Calendar.YEAR) == other.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == other.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_history);

		findViewById(R.id.list_back).setOnClickListener(this);
		findViewById(R.id.add_item).setOnClickListener(this);

		new HistoryLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.list_back:
			finish();
			break;
		case R.id.add_item:// 备份/还原
			// Whether a backup file exists decides which menu is offered, and the result is passed
			// on to the listener.
			boolean has = new File(CacheManager.cacheDir, "history.db")
					.exists();
			if (has) {
				ChoicePopup.getInstance(this).show(new String[] { "重新\n备份", "还原" }, v,
						new BackupRestoreListener(this, has));
			} else {
				ChoicePopup.getInstance(this).show(new String[] { "备份" }, v,
						new BackupListener(this));
			}
			break;
		}
	}

	@Override
	public final void onSuccess() {
		showToast("操作成功");
		new HistoryLoadTask(this).execute();
	}

	@Override
	public final void onFailure() {
		showToast("操作失败");
	}
}
