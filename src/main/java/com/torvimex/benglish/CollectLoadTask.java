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

    public CollectLoadTask(CollectActivity activity, final boolean refresh, final boolean reload) {
        super();
        this.activity = activity;
        this.refresh = refresh;
        this.reload = reload;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return activity.store.loadAll();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List arraylist = (List) result;
        super.onPostExecute(arraylist);
        // The refresh spinner stops even when the load yields nothing.
        activity.pullListView.onRefreshComplete();
        // A null result leaves the current list untouched.
        if (arraylist != null) {
            // A plain load appends to the existing adapter. A refresh, a reload (the footer pull,
            // which loads every row again) or no adapter yet gives a new adapter for the list.
            if (!refresh && !reload && activity.adapter != null) {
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
