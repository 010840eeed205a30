/*
 * Reports a tap on the row's primary view to the adapter's listener as action -1, the same code
 * ArticleOpenClickListener sends.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ArticlePrimaryClickListener implements View.OnClickListener {

    ArticlePrimaryClickListener(ArticleRecyclerViewAdapter adapter, ArticleRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ArticleRecyclerViewAdapter adapter;
    final ArticleRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // holder.item is read at tap time, so a recycled holder reports the item it is bound to
        // now.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(-1, holder.item, null);
        }
    }
}
