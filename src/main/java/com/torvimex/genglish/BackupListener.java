/*
 * Starts a backup of the history.db database whenever the choice is picked, whatever its index,
 * storing the task on the activity as loadTask with the activity as its listener.
 */
package com.torvimex.genglish;

import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoiceListener;

final class BackupListener implements ChoiceListener {

	final HistoryActivity activity;

	BackupListener(HistoryActivity historyActivity) {
		activity = historyActivity;
	}

	@Override
	public boolean onChoiceSelected(int select) {

        activity.loadTask = new DatabaseBackupTask(activity.getApplicationContext(), "history.db");
        activity.loadTask.setListener(activity);
        activity.loadTask.execute(new String[] { "backupDatabase" });
        return true;
	}
}
