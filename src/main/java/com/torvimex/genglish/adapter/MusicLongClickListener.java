/*
 * Turns a long press on a music row into action 0 with the row's item for the adapter's listener.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class MusicLongClickListener implements View.OnLongClickListener {

    MusicLongClickListener(MusicRecyclerViewAdapter adapter, MusicRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final MusicRecyclerViewAdapter adapter;
    final MusicRecyclerViewAdapter.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null){
            adapter.listener.onItemAction(0, holder.item, null);
        }
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
