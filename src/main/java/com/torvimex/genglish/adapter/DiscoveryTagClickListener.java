/*
 * Reports a tap on a discovery row as action 16 with its item to the adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryTagClickListener implements View.OnClickListener {

    DiscoveryTagClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // Skipped entirely when no listener is attached, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(16, holder.item, null);
        }
    }
}
