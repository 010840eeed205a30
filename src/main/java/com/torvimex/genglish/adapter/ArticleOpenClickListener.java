/*
 * Forwards a tap on an article row to the adapter's listener as action -1 with the row's current
 * item and no extra argument.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ArticleOpenClickListener implements View.OnClickListener {

    ArticleOpenClickListener(ArticleRecyclerViewAdapter adapter, ArticleRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ArticleRecyclerViewAdapter adapter;
    final ArticleRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        // With no listener attached the tap is dropped.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(-1, holder.item, null);
        }
    }
}
