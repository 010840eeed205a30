/*
 * On click, jumps the cloud collects list back to its first row with an animated
 * smoothScrollToPosition(0).
 */
package com.torvimex.genglish.ui;

import android.view.View;

/**
 * A tap on the cloud collects' title scrolls the list back to the top.
 */
class CollectTitleClickListener implements View.OnClickListener {
    final UserCollectNetActivity activity;

    CollectTitleClickListener(UserCollectNetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
