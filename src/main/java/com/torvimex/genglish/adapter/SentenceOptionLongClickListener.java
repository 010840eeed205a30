/*
 * Sends action 9 with the sentence row's item to the adapter's listener on a long press.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class SentenceOptionLongClickListener implements View.OnLongClickListener {

    SentenceOptionLongClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(9, holder.item, null);
        }
        // Returning true consumes the press, so no ordinary click is delivered afterwards.
        return true;
    }
}
