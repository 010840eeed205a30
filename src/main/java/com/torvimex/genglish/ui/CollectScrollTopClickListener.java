package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Smooth-scroll the collection list back to its first row.
 */
class CollectScrollTopClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final UserCollectActivity activity;

    /**
     * Store the owner for later use.
     */
    CollectScrollTopClickListener(UserCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Move the `RecyclerView` back to the top.
     */
    @Override
    public void onClick(View v) {
        // Position 0 is the first row; an empty list makes this a no-op.
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
