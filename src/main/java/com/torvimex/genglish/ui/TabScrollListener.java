package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Trigger pagination when the last visible item in a tab list gets close to the end of the `RecyclerView`.
 */
class TabScrollListener extends RecyclerView.OnScrollListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabScrollListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Load the next page when scrolling down near the end and no request is in flight.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int count = fragment.recyclerView.getLayoutManager().getItemCount();
        // Example: 20 items load more once position 16 is visible; with four items or fewer the
        // threshold is zero or below.
        if (lastVisibleItem >= count - 4 && dy > 0 && !fragment.loading) {
            fragment.loadData(null, 0, false, true);
        }
    }
}
