package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reload the comment history from the first page when the `SwipeRefreshLayout` is pulled.
 */
class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** Reference to the owning activity surface. */
    final UserCommentActivity activity;

    /**
     * Store the owner for later use.
     */
    CommentRefreshListener(UserCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Reload the comment list from the beginning when no request is already loading.
     */
    @Override
    public void onRefresh() {
        // A pull during a running request is ignored; that request's callback stops the spinner.
        if (!activity.loading) {
            activity.loadComments(true, false);
        }
    }
}
