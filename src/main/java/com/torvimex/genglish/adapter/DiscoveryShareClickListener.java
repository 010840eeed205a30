/*
 * Forwards a tap as action 14 with the row's current item to the discovery adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryShareClickListener implements View.OnClickListener {

    DiscoveryShareClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // The code matches DiscoveryLikeClickListener's, so the receiver gets the same call from
        // either listener.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(14, holder.item, null);
        }
    }
}
