/*
 * Reloads the discussion from the start on a pull. Before any adapter exists it uses the praise
 * order (true).
 */
package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/** Pulling down reloads the discussion in the selected order. */
class CommentSentenceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentSentenceActivity activity;

    CommentSentenceRefreshListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh(true, false, activity.adapter == null || activity.adapter.leftTabSelected);
    }
}
