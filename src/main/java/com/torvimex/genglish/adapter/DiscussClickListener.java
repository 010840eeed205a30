/*
 * Handles a tap on the like view of rows whose level is above 10 by sending the bound item as
 * action 2, the same code CommentClickListener sends, so both open CommentActivity.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class DiscussClickListener implements View.OnClickListener {
    private final SentenceRecyclerViewAdapter adapter;
    private final SentenceRecyclerViewAdapter.ViewHolder holder;

    DiscussClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(2, holder.item, null);
        }
    }
}
