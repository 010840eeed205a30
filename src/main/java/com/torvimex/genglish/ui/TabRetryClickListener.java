package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Reload the current tab and ask the user to wait.
 */
class TabRetryClickListener implements View.OnClickListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabRetryClickListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Re-enter the standard load path with the fragment's current page value.
     */
    @Override
    public void onClick(View v) {
        // Unlike a pull refresh, which passes 0, this passes the fragment's page size as the
        // second argument.
        fragment.loadData(null, fragment.getPageSize(), true, false);
        // The toast appears as soon as the load starts, before any result arrives.
        fragment.showToast("请稍后");
    }
}
