/*
 * Passes a tap on a mark row to the mark adapter's listener as action 1 with the row's item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class MarkClickListener implements View.OnClickListener {

    MarkClickListener(MarkRecyclerViewAdapter adapter, MarkRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final MarkRecyclerViewAdapter adapter;
    final MarkRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // The tap is dropped if no listener is set.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
    }
}
