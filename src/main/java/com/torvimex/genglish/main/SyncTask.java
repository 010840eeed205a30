/*
 * Toggles whether an item is collected, on a background thread. A collected item is deleted and
 * yields 0; any other item is inserted and yields 1. On the repository's first run, if the
 * database has no rows and collect.db exists in FileCache.CACHE_DIR, it starts a restore instead
 * and returns -1, and RetrySyncCallback calls collect again once the restore succeeds.
 * onPostExecute turns 1 into onItemAdded, 0 into onItemRemoved and -1 into nothing.
 */
package com.torvimex.genglish.main;

import android.os.AsyncTask;

import com.torvimex.status.Status;
import com.torvimex.genglish.image.FileBackupTask;
import com.torvimex.genglish.image.FileCache;

import java.io.File;
import java.util.Iterator;

final class SyncTask extends AsyncTask {

    final CollectRepository repository;

    com.torvimex.status.Status item;

    public SyncTask(CollectRepository repository, com.torvimex.status.Status item) {
        this.repository = repository;
        this.item = item;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        String id = item.statusId;
        int flag = 1;
        // Only the first task on a repository runs this check, because the flag is set and never
        // cleared. The retry after a restore therefore goes straight to the toggle.
        if (!repository.collecting) {
            repository.collecting = true;

            repository.database.open();
            boolean hasRows = repository.database.hasRows();
            repository.database.close();

            // restore the backed-up database once, then retry the collect
            if (!(hasRows)) {
                File f = new File(FileCache.CACHE_DIR, "collect.db");
                boolean isExist = f.exists();
                System.out.println(hasRows + ">>" + isExist);
                if (isExist) {
                    FileBackupTask backupTask = new FileBackupTask(repository.context, "collect.db");
                    backupTask.setListener(new RetrySyncCallback(this));
                    backupTask.execute("restroeDatabase");
                    // -1 means nothing was toggled, so listeners are not told; the toggle happens
                    // in the retried collect.
                    return -1;
                }
            }
        }

        repository.database.open();

        boolean isCollected = repository.database.isCollected(id);

        // Toggle rule: an id already present is removed, and a missing one is inserted.
        if (isCollected) {
            repository.database.deleteByTid(id);
            flag = 0;
        } else {
            flag = 1;
            repository.database.insertPost(item);
        }

        repository.database.close();
        return flag;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        for (Iterator iterator = repository.listeners.iterator(); iterator.hasNext();) {
            PlaybackListener listener = (PlaybackListener) iterator.next();
            // The result is always an Integer: 1, 0 or -1.
            if (((Integer) result).intValue() == 1) {
                listener.onItemAdded(item);
            } else if (((Integer) result).intValue() == 0) {
                listener.onItemRemoved(item);
            }
        }
    }
}
