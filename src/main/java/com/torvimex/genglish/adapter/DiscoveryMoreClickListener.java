/*
 * Reports a tap to the discovery adapter's listener as action 14 with the row's current item and a
 * null extra argument.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryMoreClickListener implements View.OnClickListener {

    DiscoveryMoreClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // A null listener makes the tap a no-op.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(14, holder.item, null);
        }
    }
}
