/*
 * Holds its CommentActivity and, on each click, asks the activity's recyclerView to smooth-scroll
 * to position 0, animating through the rows in between.
 */
package com.torvimex.genglish.ui;

import android.view.View;

/**
 * A tap on CommentActivity's title scrolls the list back to the top.
 */
class BackToTopClickListener implements View.OnClickListener {
    final CommentActivity activity;

    BackToTopClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.smoothScrollToPosition(0);
    }
}
