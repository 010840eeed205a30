/*
 * Sends action 14 with the discovery row's item to the adapter's listener on a tap.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryLikeClickListener implements View.OnClickListener {

    DiscoveryLikeClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // DiscoveryMoreClickListener and DiscoveryShareClickListener send this same code with
            // the same kinds of arguments.
            adapter.listener.onItemAction(14, holder.item, null);
        }
    }
}
