/*
 * Copies an app database file to or from a file with the same name in CacheManager.cacheDir on a
 * background thread, then reports the outcome to a BackupCallback. The first execute argument
 * picks the direction: "backupDatabase" copies the database out, and "restroeDatabase" copies the
 * cached file back over it. backupOrRestore returns a code that onPostExecute maps to a callback.
 */
package com.torvimex.le.task;

import android.content.Context;
import android.os.AsyncTask;

import com.torvimex.le.util.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class DatabaseBackupTask extends AsyncTask {
	/**
	 * Optional. While it is null, onPostExecute reports nothing.
	 */
	BackupCallback listener;
	private Context context;
	private String dbName;

	public DatabaseBackupTask(Context context, String dbName) {
		super();
		this.context = context;
		this.dbName = dbName;
	}

	/**
	 * Returns 1 after a backup and 2 after a restore. A restore that throws returns 4. An unknown
	 * action returns 3, and so does a backup that throws, because its catch falls through to the
	 * end.
	 */
	private Integer backupOrRestore(String... params) {
		File dbFile = context.getDatabasePath(dbName);
		File exportDir = new File(CacheManager.cacheDir);
		if (!exportDir.exists()) {
			exportDir.mkdirs();
		}
		File file = new File(exportDir, dbFile.getName());
		if (params[0].equals("backupDatabase")) {
			try {
				System.out.println(">>>" + file.getAbsolutePath());
				// createNewFile leaves an existing file in place, and FileOutputStream then
				// truncates it, so the earlier copy is overwritten.
				file.createNewFile();
				this.copyFile(dbFile, file);
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (params[0].equals("restroeDatabase")) {
			try {
				copyFile(file, dbFile);
				return 2;
			} catch (Exception e) {
				e.printStackTrace();
				return 4;
			}
		}
		return 3;
	}

	private static void copyFile(File src, File dst) throws IOException {
		FileChannel inChannel = new FileInputStream(src).getChannel();
		FileChannel outChannel = new FileOutputStream(dst).getChannel();
		try {
			// Copies from position 0 up to the source size read here. The finally block closes
			// both channels even when the transfer throws.
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} finally {
			if (inChannel != null)
				inChannel.close();
			if (outChannel != null)
				outChannel.close();
		}
	}

	public final void setListener(BackupCallback listener) {
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return backupOrRestore((String[]) params);
	}

	/**
	 * Codes 1 and 2 call onSuccess. Every other code calls onFailure.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		Integer data = (Integer) result;
		super.onPostExecute(data);
		switch (data) {
		case 1:
		case 2:
			if (listener != null) {
				listener.onSuccess();
			}
			break;
		default:
			if (listener != null) {
				listener.onFailure();
			}
			break;
		}
	}
}
