package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Smooth-scroll a tab fragment back to its first adapter position.
 */
class TabScrollTopClickListener implements View.OnClickListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabScrollTopClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll the `RecyclerView` back to the top.
     */
    @Override
    public void onClick(View v) {
        // Position 0 is the first adapter row; an empty list makes this a no-op.
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
