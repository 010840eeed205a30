/*
 * Handles a two-way backup or restore choice for the history screen: index 0 backs up history.db,
 * and any other index restores it when the constructor flag says a backup exists. Both paths run a
 * DatabaseBackupTask that reports to the activity.
 */
package com.torvimex.genglish;

import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoiceListener;

final class BackupRestoreListener implements ChoiceListener {

    private final boolean hasBackup;

	final HistoryActivity activity;

	BackupRestoreListener(HistoryActivity historyActivity, boolean b) {
		activity = historyActivity;
		hasBackup = b;
	}

	@Override
	public boolean onChoiceSelected(int select) {

        boolean hanlded = false;
        if (select == 0) {

            // A backup is refused while the adapter holds no loaded items; a toast is shown and
            // false is returned instead of the usual true.
            if ((activity.adapter.items == null) || (activity.adapter.items.size() == 0)) {
                hanlded = false;
                activity.showToast("不要闹，请先还原哦~");
                return hanlded;
            }

            activity.loadTask = new DatabaseBackupTask(activity.getApplicationContext(), "history.db");
            activity.loadTask.setListener(activity);
            activity.loadTask.execute(new String[] { "backupDatabase" });
        } else if (hasBackup) {
            activity.loadTask = new DatabaseBackupTask(activity.getApplicationContext(), "history.db");
            activity.loadTask.setListener(activity);
            activity.loadTask.execute(new String[] { "restroeDatabase" });
        } else {
            activity.showToast("请先备份");
        }
        hanlded = true;
        return hanlded;
    }
}
