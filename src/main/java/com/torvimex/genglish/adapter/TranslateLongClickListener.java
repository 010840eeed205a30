/*
 * Handles a long press on a level-0 row's comment view by sending the bound item as action 9,
 * which performAction turns into a CommentDialog. Returning true keeps the comment click from also
 * opening CommentActivity.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class TranslateLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;
    private final SentenceRecyclerViewAdapter.ViewHolder holder;

    TranslateLongClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(9, holder.item, null);
        }
        return true;
    }
}
