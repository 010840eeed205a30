/*
 * Reports a long press as action 0 with the row's item to the VolType adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class VolTypeLongClickListener implements View.OnLongClickListener {

    VolTypeLongClickListener(VolTypeRecyclerViewAdapter adapter, VolTypeRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final VolTypeRecyclerViewAdapter adapter;
    final VolTypeRecyclerViewAdapter.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(0, holder.item, null);
        }
        // Returning true consumes the press even with no listener, so no click follows.
        return true;
    }
}
