/*
 * Favorites screen that lists saved items and backs them up or restores them. FavoLoadTask fills
 * the list on create and again after each operation reported as successful through the
 * BackupCallback methods. The backup button offers choices based on whether collect.db already
 * exists in the cache directory.
 */
package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvimex.english.BaseActivity;
import com.torvimex.english.FavoActionListener;
import com.torvimex.english.FavoBackupListener;
import com.torvimex.english.FavoLoadTask;
import com.torvimex.english.adapter.FavoriteListAdapter;
import com.torvimex.le.task.BackupCallback;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoicePopup;
import com.torvimex.le.util.CacheManager;

import java.io.File;

/**
 * 收藏 显示
 */
public class FavoActivity extends BaseActivity implements View.OnClickListener, BackupCallback {

	public DatabaseBackupTask backupTask;
	public FavoriteListAdapter adapter;

	public static void launch(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, FavoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favo);

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.backup).setOnClickListener(this);
		new FavoLoadTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A backup still running is cancelled, with interruption, when the screen closes.
		if (backupTask != null) {
			backupTask.cancel(true);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.back:
			finish();
			break;

		case R.id.backup:
			// 备份选项
			boolean hasBk = new File(CacheManager.cacheDir, "collect.db").exists();
			// With an existing backup the popup offers re-backup and restore; without one it
			// offers only backup, each case with its own listener.
			if (hasBk) {
				ChoicePopup.getInstance(this).show(
						new String[] { "重新\n备份", "还原" }, v,
						new FavoActionListener(this, hasBk));
			} else {
				ChoicePopup.getInstance(this).show(
						new String[] { "备份"}, v,
						new FavoBackupListener(this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onSuccess() {
		showToast("操作成功");
		// Reloads the list so that data from a restore shows.
		new FavoLoadTask(this).execute();
	}

	@Override
	public final void onFailure() {
		showToast("操作失败");
	}
}
