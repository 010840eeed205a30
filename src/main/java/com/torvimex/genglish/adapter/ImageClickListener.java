/*
 * Handles a tap on a sentence row's image by sending the bound item as action 5 with a null tag;
 * with that tag, performAction takes its non-music branch and opens ImageShowActivity.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    private final SentenceRecyclerViewAdapter adapter;
    private final SentenceRecyclerViewAdapter.ViewHolder holder;

    ImageClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemAction(5, holder.item, null);
        }
    }
}
