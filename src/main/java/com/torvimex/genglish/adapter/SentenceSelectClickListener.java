/*
 * Forwards a tap to the sentence adapter's listener as action 1 with the holder's current item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class SentenceSelectClickListener implements View.OnClickListener {

    SentenceSelectClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // SentenceItemLongClickListener sends this same code on a long press.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
    }
}
