/*
 * Loads the next page in the order the adapter's tab shows once the user scrolls down near the
 * end.
 */
package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** Scrolling down near the end loads the next page in the selected order. */
class CommentSentenceScrollListener extends RecyclerView.OnScrollListener {
    final CommentSentenceActivity activity;

    CommentSentenceScrollListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Fires when one of the last four rows is visible: with 20 rows, from row index 16. Only
        // downward scrolls count, and only while no load runs and an adapter exists.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4 && dy > 0
                && !activity.loading && activity.adapter != null) {
            activity.refresh(false, true, activity.adapter.leftTabSelected);
        }
    }
}
