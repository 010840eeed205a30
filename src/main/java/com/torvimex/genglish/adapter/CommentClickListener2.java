/*
 * Passes a tap on a comment row to the comment adapter's listener as action 1 with the row's item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class CommentClickListener2 implements View.OnClickListener {

    CommentClickListener2(CommentRecyclerViewAdapter adapter, CommentRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final CommentRecyclerViewAdapter adapter;
    final CommentRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // With no listener the tap is ignored, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(1, holder.item, null);
        }
    }
}
