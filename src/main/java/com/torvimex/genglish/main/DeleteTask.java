/*
 * Reads on a background thread whether statusId is collected, opening and closing the shared
 * CollectDao around that single query. It then passes the Boolean to every registered listener's
 * onCollectedState on the main thread.
 */
package com.torvimex.genglish.main;

import android.os.AsyncTask;

import java.util.Iterator;

final class DeleteTask extends AsyncTask {

    final CollectRepository repository;

    String statusId;

    public DeleteTask(CollectRepository repository, String statusId) {
        this.repository = repository;
        this.statusId = statusId;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        repository.database.open();
        boolean isAdded = repository.database.isCollected(statusId);
        repository.database.close();
        return isAdded;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A listener that calls add or removeListener from inside onCollectedState changes the
        // list during this iteration, and the iterator then throws
        // ConcurrentModificationException.
        for (Iterator iterator = repository.listeners.iterator(); iterator.hasNext();) {
            PlaybackListener listener = (PlaybackListener) iterator.next();
            listener.onCollectedState((Boolean) result);
        }
    }
}
