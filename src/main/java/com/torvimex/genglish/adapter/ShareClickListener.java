package com.torvimex.genglish.adapter;

import android.view.View;

/**
 * Sends code 3 (share) with the sentence.
 */
class ShareClickListener implements View.OnClickListener {

    ShareClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(3, adapter.sentence, null);
        }
    }
}
