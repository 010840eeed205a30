/*
 * Passes a tap on a row to the VolType adapter's listener as action 1 with the row's item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class VolTypeClickListener implements View.OnClickListener {

    VolTypeClickListener(VolTypeRecyclerViewAdapter adapter, VolTypeRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final VolTypeRecyclerViewAdapter adapter;
    final VolTypeRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // Ignored if no listener is set, and the item is read per tap.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
    }
}
