/*
 * Reports a tap as action 10 with the discovery row's current item to the adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscoveryCommentClickListener implements View.OnClickListener {

    DiscoveryCommentClickListener(DiscoveryRecyclerViewAdapter adapter, DiscoveryRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final DiscoveryRecyclerViewAdapter adapter;
    final DiscoveryRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The extra argument is null, so only the code and the item identify the tap.
            adapter.listener.onItemAction(10, holder.item, null);
        }
    }
}
