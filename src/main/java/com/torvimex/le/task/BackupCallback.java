package com.torvimex.le.task;

/**
 * Told the outcome of a DatabaseBackupTask on the UI thread: start for success, stop for anything
 * else.
 */
public interface BackupCallback {
	public void startLoadingAnimation();

	public void stopLoadingAnimation();
}
