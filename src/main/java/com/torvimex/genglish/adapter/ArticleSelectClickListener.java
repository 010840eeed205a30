/*
 * Sends action -1 with the holder's item to the adapter's listener when its view is tapped, and
 * does nothing if no listener is set.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ArticleSelectClickListener implements View.OnClickListener {

    ArticleSelectClickListener(ArticleRecyclerViewAdapter adapter, ArticleRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ArticleRecyclerViewAdapter adapter;
    final ArticleRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // The item is looked up per tap, so a rebound holder reports its new item.
            adapter.listener.onItemAction(-1, holder.item, null);
        }
    }
}
