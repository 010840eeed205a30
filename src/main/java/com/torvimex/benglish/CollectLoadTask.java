package com.torvimex.benglish;

import android.os.AsyncTask;

import com.torvimex.benglish.adapter.NoRecycleAdapter;

import java.util.List;

/**
 * Loads every saved item off the UI thread and shows them in the collect list.
 */
final class CollectLoadTask extends AsyncTask {

    final CollectActivity activity;
    boolean refresh;
    boolean reload;

    public CollectLoadTask(CollectActivity collectactivity, final boolean _refresh, final boolean _reload) {
        super();
        activity = collectactivity;
        refresh = _refresh;
        reload = _reload;
    }

    @Override
    protected final Object doInBackground(Object obj[]) {
        return activity.storage.loadAll();
    }

    @Override
    protected final void onPostExecute(Object obj0) {
        List arraylist = (List) obj0;
        super.onPostExecute(arraylist);
        // The refresh spinner stops even when the load yields nothing.
        activity.pullListView.onRefreshComplete();
        // A null result leaves the current list untouched.
        if (arraylist != null) {
            // Without refresh, items are appended to the existing adapter. With refresh, or with
            // no adapter yet, a new adapter replaces the list.
            if (!refresh && activity.adapter != null) {
                activity.adapter.addItems(arraylist);
                activity.adapter.notifyDataSetChanged();
                return;
            } else {
                activity.adapter = new NoRecycleAdapter(activity, arraylist);
                activity.listView.setAdapter(activity.adapter);
                return;
            }
        } else {
            return;
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
