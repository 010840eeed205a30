/*
 * Singleton that owns the CollectDao, a listener list and the collecting flag, all shared with
 * SyncTask and DeleteTask. collect toggles an item on a background task. checkCollected only reads
 * the state. Both report to the registered PlaybackListeners on the main thread.
 */
package com.torvimex.genglish.main;

import android.content.Context;

import com.torvimex.status.Status;
import com.torvimex.le.database.CollectDao;

import java.util.ArrayList;
import java.util.List;

/**
 * collect/uncollect operations on the local collect database
 */
public final class CollectRepository {

    static CollectRepository instance;

    Context context;

    /**
     * Set by the first SyncTask and not reset anywhere in this code, so the empty-database restore
     * check runs at most once per instance.
     */
    boolean collecting = false;

    CollectDao database;

    /**
     * Raw list of PlaybackListener objects. Both tasks iterate it in onPostExecute.
     */
    List listeners;

    private CollectRepository(Context context) {
        this.context = context;
        this.database = new CollectDao(context);
        this.listeners = new ArrayList();
    }

    public static CollectRepository getInstance(Context context) {
        if (instance == null) {
            instance = new CollectRepository(context);
        }
        return instance;
    }

    public final void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public final void collect(Status item) {
        SyncTask syncTask = new SyncTask(this, item);
        syncTask.execute();
    }

    /**
     * Does not change the database. The result arrives later through each listener's
     * onCollectedState.
     */
    public final void checkCollected(String statusId) {
        new DeleteTask(this, statusId).execute();
    }

    public final void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }
}
