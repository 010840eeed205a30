package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torvimex.le.adapter.FavoAdapter;
import com.torvimex.le.helper.ImageStorage;
import com.torvimex.le.task.BackupCallback;
import com.torvimex.le.task.BackupTask;
import com.torvimex.le.view.OptionPopup;

import java.io.File;

/**
 * 收藏 显示
 */
public class FavoActivity extends BaseActivity implements View.OnClickListener, BackupCallback {

	BackupTask task;
	FavoAdapter records;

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
		if (task != null) {
			// cancel(true) also interrupts the task's worker thread if it is running.
			task.cancel(true);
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
			boolean hasBk = new File(ImageStorage.rootPath, "collect.db").exists();
			if (hasBk) {
				OptionPopup.getInstance(this).show(
						new String[] { "重新\n备份", "还原" }, v,
						new BackupRestoreListener(this, hasBk));
			} else {
				OptionPopup.getInstance(this).show(
						new String[] { "备份"}, v,
						new BackupListener(this));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onSuccess() {
		showMessage("操作成功");
		// Reloads the list after a backup or restore so restored items appear.
		new FavoLoadTask(this).execute();
	}

	@Override
	public final void onFailure() {
		showMessage("操作失败");
	}
}
