package com.torvimex.genglish.adapter;

import android.view.View;

/**
 * Selects the left tab (by praise) and sends code 21 so the list is loaded again in that order.
 */
class TabLeftClickListener implements View.OnClickListener {

    TabLeftClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!adapter.leftTabSelected && adapter.listener != null) {
            adapter.leftTabSelected = true;
            adapter.listener.onItemAction(21, adapter.sentence, null);
        }
    }
}
