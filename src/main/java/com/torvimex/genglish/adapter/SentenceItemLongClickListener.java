/*
 * Reports a long press on a sentence row as action 1 with its item to the adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class SentenceItemLongClickListener implements View.OnLongClickListener {

    SentenceItemLongClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
        // True is returned even without a listener, so the press is always consumed and no click
        // follows.
        return true;
    }
}
