/*
 * A long press on a sentence menu view sends action 8 with a null item, because no holder is kept.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class SentenceMenuLongClickListener implements View.OnLongClickListener {

    SentenceMenuLongClickListener(SentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final SentenceRecyclerViewAdapter adapter;

    @Override
    public boolean onLongClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(8, null, null);
        }
        // Returning true consumes the press.
        return true;
    }
}
