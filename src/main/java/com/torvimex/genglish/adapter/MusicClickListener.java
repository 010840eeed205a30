/*
 * Forwards a tap on a music row to the adapter's listener as action 1 with the holder's current
 * item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class MusicClickListener implements View.OnClickListener{

    MusicClickListener(MusicRecyclerViewAdapter adapter, MusicRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final MusicRecyclerViewAdapter adapter;
    final MusicRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // Without a listener the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
    }
}
