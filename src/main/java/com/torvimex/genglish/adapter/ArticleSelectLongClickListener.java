/*
 * Turns a long press on an article row into action 0 for the adapter's listener, carrying the
 * holder's current item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ArticleSelectLongClickListener implements View.OnLongClickListener {

    ArticleSelectLongClickListener(ArticleRecyclerViewAdapter adapter, ArticleRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ArticleRecyclerViewAdapter adapter;
    final ArticleRecyclerViewAdapter.ViewHolder holder;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(0, holder.item, null);
        }
        // Returning false leaves the press unconsumed, so an ordinary click may still be delivered
        // when the finger lifts.
        return false;
    }
}
