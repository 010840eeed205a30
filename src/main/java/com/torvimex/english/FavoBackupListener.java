/*
 * Backs up the collect.db database whatever menu position is chosen, storing the new task on the
 * favorites activity and registering that activity as its listener.
 */
package com.torvimex.english;

import com.torvimex.le.FavoActivity;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.ui.ChoiceListener;

public final class FavoBackupListener implements ChoiceListener {
	final FavoActivity activity;

	public FavoBackupListener(FavoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onChoiceSelected(int position) {
		activity.backupTask = new DatabaseBackupTask(
				activity.getApplicationContext(), "collect.db");
		activity.backupTask.setListener(activity);
		activity.backupTask.execute(new String[] { "backupDatabase" });
		return true;
	}

}
