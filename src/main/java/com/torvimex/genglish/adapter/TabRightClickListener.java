package com.torvimex.genglish.adapter;

import android.view.View;

/**
 * Selects the right tab (newest) and sends code 21 so the list is loaded again in that order.
 */
class TabRightClickListener implements View.OnClickListener {

    TabRightClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.leftTabSelected && adapter.listener != null) {
            adapter.leftTabSelected = false;
            adapter.listener.onItemAction(21, adapter.sentence, null);
        }
    }
}
