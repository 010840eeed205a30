package com.torvimex.le.task;

/**
 * Told the outcome of a DatabaseBackupTask on the UI thread: onSuccess for success, onFailure
 * for anything else.
 */
public interface BackupCallback {
	public void onSuccess();

	public void onFailure();
}
