/*
 * Loads the next, older page of CommentActivity's list when a downward scroll brings the end of
 * the list into view.
 */
package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scrolling down near the end of CommentActivity's list loads the older comments.
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final CommentActivity activity;

    ScrollListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // This fires once the last visible position is within four of the end: with 20 items, from
        // position 16 on. dy > 0 limits it to downward scrolls. The loading and empty-adapter
        // checks stop it from asking for more while a load runs or before a first page exists.
        if (lastVisibleItem >= layoutManager.getItemCount() - 4 && dy > 0 && !activity.loading
                && activity.adapter != null && activity.adapter.getCount() > 0) {
            activity.loadData(false, true);
        }
    }
}
