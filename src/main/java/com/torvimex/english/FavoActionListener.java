/*
 * Handles the favorites backup menu. Position 0 backs up the collect.db database. Any other
 * position restores it, but only when restore was allowed at construction. Each run stores a new
 * DatabaseBackupTask on the activity, which also listens for its result.
 */
package com.torvimex.english;

import com.torvimex.le.FavoActivity;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoiceListener;

public final class FavoActionListener implements ChoiceListener {
	final FavoActivity activity;
	private final boolean restoreAllowed;

	public FavoActionListener(FavoActivity activity, boolean restoreAllowed) {
		this.activity = activity;
		this.restoreAllowed = restoreAllowed;
	}

	@Override
	public final boolean onChoiceSelected(int position) {
		if (position == 0) {
			// A null or empty favorites list stops the backup with a toast asking to restore
			// first, and false is returned.
			if (activity.adapter.items == null
					|| activity.adapter.items.size() == 0) {
				activity.showToast("不要闹，请先还原哦~");
				return false;
			}
			activity.backupTask = new DatabaseBackupTask(
					activity.getApplicationContext(), "collect.db");
			activity.backupTask.setListener(activity);
			activity.backupTask.execute(new String[] { "backupDatabase" });
		} else if (restoreAllowed) {
			activity.backupTask = new DatabaseBackupTask(
					activity.getApplicationContext(), "collect.db");
			activity.backupTask.setListener(activity);
			activity.backupTask.execute(new String[] { "restroeDatabase" });
		} else {
			// When restore is not allowed, only a toast asking for a backup first is shown, and
			// true is still returned.
			activity.showToast("请先备份");
		}
		return true;
	}
}
