/*
 * Pull-to-refresh handler for CommentActivity's list. It asks loadData for the newest comments
 * again unless a load is already under way.
 */
package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pulling CommentActivity's list reloads it from the newest comment.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentActivity activity;

    RefreshListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A pull during a running load does nothing, so it never starts a second load on top of
        // the first.
        if (!activity.loading) {
            activity.loadData(true, false);
        }
    }
}
