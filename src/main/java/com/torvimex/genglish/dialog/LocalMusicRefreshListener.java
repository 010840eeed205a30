/*
 * On swipe-to-refresh, reloads LocalMusicDialog's list from the current time and replaces all
 * rows, unless a load is already pending.
 */
package com.torvimex.genglish.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

class LocalMusicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LocalMusicDialog dialog;

    LocalMusicRefreshListener(LocalMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        if (! dialog.loading)
            dialog.loadData(null, true, false);
    }
}
