/*
 * Forwards a tap on a discovery row's view to the adapter's listener as action 20 with the
 * holder's current item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryCollectClickListener implements View.OnClickListener {

    DiscoveryCollectClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // Without a listener the tap does nothing, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(20, holder.item, null);
        }
    }
}
