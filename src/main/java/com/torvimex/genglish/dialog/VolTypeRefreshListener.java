package com.torvimex.genglish.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh starts a type query only when none is in flight; otherwise the pending query's
 * callback stops the spinner.
 */
class VolTypeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VolTypeDialog owner;

    VolTypeRefreshListener(VolTypeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (!owner.loading) {
            owner.loadVolTypes(null, true, false);
        }
    }
}
