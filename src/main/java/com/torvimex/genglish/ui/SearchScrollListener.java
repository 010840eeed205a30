package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Trigger pagination in `SearchActivity` when the last visible item gets close to the bottom of the result list.
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {

    /** Reference to the owning activity surface. */
    final SearchActivity activity;

    /**
     * Store the owner for later use.
     */
    SearchScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Inspect the current layout manager position and launch another load pass once the user reaches the end of the list.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int count = activity.recyclerView.getLayoutManager().getItemCount();
        // Example: 20 items load more once position 16 is visible; with four items or fewer the
        // threshold is zero or below, so any downward scroll qualifies.
        if (lastVisibleItem >= count - 4 && dy > 0 && !activity.loading) {
            activity.loadData(false, true);
        }
    }
}
