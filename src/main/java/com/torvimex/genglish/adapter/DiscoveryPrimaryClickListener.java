/*
 * Forwards a tap on a discovery row's primary view as action 18 with the holder's current item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryPrimaryClickListener implements View.OnClickListener {

    DiscoveryPrimaryClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // Nothing is sent until the adapter has a listener, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(18, holder.item, null);
        }
    }
}
