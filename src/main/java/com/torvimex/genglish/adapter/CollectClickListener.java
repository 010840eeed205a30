package com.torvimex.genglish.adapter;

import android.view.View;

import com.torvimex.genglish.helper.CollectManager;

/**
 * Collects the sentence, or drops it from the collection, and redraws the header's icon.
 */
class CollectClickListener implements View.OnClickListener {

    CollectClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (CollectManager.getInstance().isFileCollected(adapter.sentence)) {
            CollectManager.getInstance().uncollectFile(adapter.sentence);
        } else {
            CollectManager.getInstance().collectFile(adapter.sentence);
        }
        adapter.notifyItemChanged(0);
    }
}
