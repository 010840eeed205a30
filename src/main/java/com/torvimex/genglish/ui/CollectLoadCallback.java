/*
 * Receives pages of the user's cloud collects for UserCollectNetActivity. It stops the refresh
 * spinner and clears the activity's loading flag, then either puts in a new
 * CollectRecyclerViewAdapter or appends to the current one. The adapter's row actions come back to
 * this object and are passed on unchanged.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.CollectRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions;

import java.util.List;

/**
 * One page of cloud collects: a first load replaces the list, a later one appends; rows go to ItemActions.
 */
class CollectLoadCallback extends FindCallback<AVObject> implements ItemActions.ItemActionListener {
    final UserCollectNetActivity activity;
    final boolean initLoad;

    CollectLoadCallback(UserCollectNetActivity activity, boolean initLoad) {
        this.activity = activity;
        this.initLoad = initLoad;
    }

    @Override
    public void done(List<AVObject> list, AVException e) {
        // Cleared before anything else, even on error, so a later pull or scroll can start a new
        // load.
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
        if (list != null) {
            // A page that arrives while no adapter exists yet creates one, even on an append.
            if (initLoad || activity.adapter == null) {
                activity.adapter = new CollectRecyclerViewAdapter(list, this);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.adapter.addItems(list);
            }
        }
        // Only a first load decides the empty view. On error with no adapter the empty view shows,
        // and a list kept from before decides by its own count.
        if (initLoad) {
            boolean empty = activity.adapter == null || activity.adapter.getCount() == 0;
            activity.findViewById(R.id.emptyContainer).setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemAction(int action, AVObject object, String type) {
        ItemActions.performAction(activity, action, object, type);
    }
}
