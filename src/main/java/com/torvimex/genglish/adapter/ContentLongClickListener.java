/*
 * Handles a long press on a sentence row's content text by sending the bound item to the adapter's
 * listener as action 0, the long-click dialog code in performAction.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ContentLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;
    private final SentenceRecyclerViewAdapter.ViewHolder holder;

    ContentLongClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(0, holder.item, null);
        }
        // Returning false leaves the long press unconsumed, so the content view's click listener
        // can still fire on release.
        return false;
    }
}
