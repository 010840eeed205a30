/*
 * Starts a first load on each pull unless one is already running. In that case the pull is
 * ignored, and the running load's callback stops the spinner.
 */
package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling the cloud collects reloads them from the newest.
 */
class CollectNetRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserCollectNetActivity activity;

    CollectNetRefreshListener(UserCollectNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!activity.loading) {
            activity.loadCollects(true, false);
        }
    }
}
