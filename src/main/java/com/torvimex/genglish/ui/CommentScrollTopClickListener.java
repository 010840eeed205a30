package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Scroll the comment list back to the top.
 */
class CommentScrollTopClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final UserCommentActivity activity;

    /**
     * Store the owner for later use.
     */
    CommentScrollTopClickListener(UserCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * Move the `RecyclerView` back to the first item.
     */
    @Override
    public void onClick(View v) {
        // Position 0 is the first row; an empty list makes this a no-op.
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
