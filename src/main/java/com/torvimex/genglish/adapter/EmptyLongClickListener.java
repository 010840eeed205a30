/*
 * Handles a long press by doing nothing and returning false; the adapter sets it on the content
 * text of rows with a non-zero level.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class EmptyLongClickListener implements View.OnLongClickListener {
    private final SentenceRecyclerViewAdapter adapter;

    EmptyLongClickListener(SentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
