/*
 * On click, jumps the discussion list straight to row 0 with scrollToPosition, without animating.
 */
package com.torvimex.genglish.ui;

import android.view.View;

/** A tap on the title scrolls the discussion back to the sentence. */
class CommentTitleClickListener implements View.OnClickListener {
    final CommentSentenceActivity activity;

    CommentTitleClickListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.recyclerView.scrollToPosition(0);
    }
}
