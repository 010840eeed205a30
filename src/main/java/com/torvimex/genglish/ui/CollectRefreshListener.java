package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reload the collection list from the current tab and stop the swipe-refresh spinner.
 */
class CollectRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectRefreshListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Refresh the collection list and immediately release the spinner state.
     */
    @Override
    public void onRefresh() {
        // No loading flag is checked, so every pull reloads the collection.
        activity.loadCollection();
        // The spinner is cleared right after loadCollection returns, not when any result arrives.
        activity.refreshLayout.setRefreshing(false);
    }
}
