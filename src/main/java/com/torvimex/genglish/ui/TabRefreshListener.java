package com.torvimex.genglish.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reload the current tab from the beginning when its `SwipeRefreshLayout` is pulled.
 */
class TabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    /** Reference to the owning fragment. */
    final TabFragment fragment;

    /**
     * Store the owner for later use.
     */
    TabRefreshListener(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * If no request is in flight, reload from the top.
     */
    @Override
    public void onRefresh() {
        // A pull during a running request is ignored; the running request's callback stops the
        // spinner.
        if (!fragment.loading) {
            fragment.loadData(null, 0, true, false);
        }
    }
}
