/*
 * Forwards a tap as action 15 with the holder's item to the discovery adapter's listener, if one
 * is set.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryFollowClickListener implements View.OnClickListener {

    DiscoveryFollowClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // holder.item is read at tap time, so a recycled holder reports its newly bound item.
            adapter.listener.onItemAction(15, holder.item, null);
        }
    }
}
