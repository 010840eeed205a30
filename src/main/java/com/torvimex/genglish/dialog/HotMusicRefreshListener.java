/*
 * Starts a full reload of HotMusicDialog on swipe-to-refresh. While a load is pending it does
 * nothing, and that load's callback later stops the spinner.
 */
package com.torvimex.genglish.dialog;

import android.support.v4.widget.SwipeRefreshLayout;

class HotMusicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HotMusicDialog dialog;

    HotMusicRefreshListener(HotMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        if (! dialog.loading) {
            dialog.loadData(null, true, false);
        }
    }
}
