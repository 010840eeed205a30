package com.torvimex.genglish.adapter;

import android.view.View;

/**
 * Sends code 2 (write a comment) with the sentence.
 */
class SentenceCommentClickListener implements View.OnClickListener {

    SentenceCommentClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(2, adapter.sentence, null);
        }
    }
}
