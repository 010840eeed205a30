/*
 * Forwards a tap on a sentence row to the adapter's listener as action 0 with the row's item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class SentenceClickListener implements View.OnClickListener {

    SentenceClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // A missing listener turns the tap into a no-op, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(0, holder.item, null);
        }
    }
}
