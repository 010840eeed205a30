/*
 * Starts loading the next page once the user scrolls down near the end of the list.
 */
package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scrolling down near the end of the cloud collects loads the older ones.
 */
class CollectScrollListener extends RecyclerView.OnScrollListener {
    final UserCollectNetActivity activity;

    CollectScrollListener(UserCollectNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Triggers when one of the last four rows is visible: with 10 rows, from row index 6. Only
        // downward scrolls count, only while no load runs, and only when the list is non-empty.
        // The cast assumes the list uses a LinearLayoutManager.
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4 && dy > 0
                && !activity.loading && activity.adapter != null && activity.adapter.getCount() > 0) {
            activity.loadCollects(false, true);
        }
    }
}
