/*
 * Receives onSuccess from FileBackupTask when a backup or a restore succeeds.
 */
package com.torvimex.genglish.image;

public interface BackupCallback {
	public void onSuccess();
}
