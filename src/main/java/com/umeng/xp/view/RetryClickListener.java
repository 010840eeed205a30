package com.umeng.xp.view;

import android.view.View;

/**
 * Scrolls the list back to the top when the footer is clicked.
 */
class RetryClickListener implements View.OnClickListener{
    final NextPageCallback callback;

    RetryClickListener(NextPageCallback callback) {
        this.callback = callback;
    }
    /**
     * Only scrolls. No data is requested again, and the scroll listener stays detached.
     */
    @Override
    public void onClick(View v) {
        callback.scrollListener.dialog.listView
                .setSelectionAfterHeaderView();
    }
}
