/*
 * Handles a long press on the like view of level-0 sentence rows by sending the bound item as
 * action 0, the long-click dialog code in performAction.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class LikeLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;
    private final SentenceRecyclerViewAdapter.ViewHolder holder;

    LikeLongClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(0, holder.item, null);
        }
        // Unlike ContentLongClickListener, this returns true and consumes the press, so the like
        // view's favorite click does not also run on release.
        return true;
    }
}
