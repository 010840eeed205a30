/*
 * Toggles an article between collected and not collected in the background. On a controller's
 * first run it checks for an empty table. If the table is empty and a backup collect.db file
 * exists in the cache directory, it starts a restore and returns -1. Otherwise it deletes the
 * article if present or inserts it, returning 0 or 1, which onPostExecute turns into onUncollected
 * or onCollected.
 */
package com.torvimex.le.ui;

import android.os.AsyncTask;

import com.torvimex.le.model.Article;
import com.torvimex.le.task.DatabaseBackupTask;
import com.torvimex.le.util.CacheManager;

import java.io.File;

final class CollectTask extends AsyncTask {
	final CollectController controller;
	Article item;

	public CollectTask(CollectController controller, Article item) {
		this.controller = controller;
		this.item = item;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		boolean isCollected = false;
		// busy is set before the check, so later tasks on the same controller skip the restore
		// path while it stays true.
		if (!controller.busy) {
			controller.busy = true;
			controller.dao.open();
			boolean hasRows = controller.dao.hasRows();
			controller.dao.close();
			if (!hasRows) {
				boolean has = new File(CacheManager.cacheDir,
						"collect.db").exists();
				System.out.println(hasRows + ">>" + has);
				if (has) {
					// restore the backed-up database first; the listener retries the collect afterwards
					DatabaseBackupTask restoreTask = new DatabaseBackupTask(
							controller.context, "collect.db");
					restoreTask.setListener(new RestoreListener(this));
					restoreTask.execute(new String[] { "restroeDatabase" });
					return -1;
				}
			}
		}

		controller.dao.open();
		isCollected = controller.dao.isCollected(item.id);
		if (isCollected) {
			controller.dao.deleteByTid(item.id);
		} else {
			controller.dao.insertWeibo(item);
		}
		controller.dao.close();

		return isCollected ? 0 : 1;
	}

	@Override
	protected final void onPostExecute(Object value) {
		Integer result = (Integer) value;
		super.onPostExecute(result);
		if (controller.listener != null) {
			// The -1 from the restore path matches neither branch, so no callback fires for it.
			if (result == 1) {
				controller.listener.onCollected(item);
			} else if (result == 0) {
				controller.listener.onUncollected(item);
			}
		}
	}
}
