/*
 * Sends action 19 with the discovery row's item to the adapter's listener when its view is tapped.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryReportClickListener implements View.OnClickListener {

    DiscoveryReportClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // holder.item is looked up at tap time, so the currently bound item is reported.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(19, holder.item, null);
        }
    }
    
}
