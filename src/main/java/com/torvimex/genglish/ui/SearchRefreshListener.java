package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reload the current search results from the first page when the containing `SwipeRefreshLayout` is pulled.
 */
class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** Reference to the owning activity surface. */
    final SearchActivity activity;

    /**
     * Store the owner for later use.
     */
    SearchRefreshListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Reload unless a request is already in flight.
     */
    @Override
    public void onRefresh() {
        // While a request is running the pull is ignored; that request's callback stops the
        // spinner when it finishes.
        if (!activity.loading) {
            activity.loadData(true, false);
        }
    }
}
