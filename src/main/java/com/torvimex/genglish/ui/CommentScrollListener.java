package com.torvimex.genglish.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Trigger the next comment page when the visible item range approaches the end of the current comment list.
 */
class CommentScrollListener extends RecyclerView.OnScrollListener {

    /** Reference to the owning activity surface. */
    final UserCommentActivity activity;

    /**
     * Store the owner for later use.
     */
    CommentScrollListener(UserCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Load more only when no request is in flight, the user scrolls down, and the last visible position has reached the tail area.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) activity.recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int count = activity.recyclerView.getLayoutManager().getItemCount();
        // Example: 20 comments load more once position 16 is visible; with four or fewer the
        // threshold is zero or below.
        if (lastVisibleItem >= count - 4 && dy > 0 && !activity.loading) {
            activity.loadComments(false, true);
        }
    }
}
