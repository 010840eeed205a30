/*
 * Long-pressing the bound view clears the shared AppConfig singleton and tells the adapter that
 * every row may have changed.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

import com.torvimex.genglish.model.AppConfig;

class ArticleClearLongClickListener implements View.OnLongClickListener {

    ArticleClearLongClickListener(ArticleRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final ArticleRecyclerViewAdapter adapter;

    @Override
    public boolean onLongClick(View v) {
        AppConfig.getInstance().clear();
        adapter.notifyDataSetChanged();
        // Returning false leaves the press unconsumed, so a normal click may still follow on
        // release.
        return false;
    }
}
