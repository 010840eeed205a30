/*
 * Sends action 16 with the holder's current item to the challenge adapter's listener when the view
 * is tapped.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ChallengeStartClickListener implements View.OnClickListener {

    ChallengeStartClickListener(ChallengeRecyclerViewAdapter adapter, ChallengeRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ChallengeRecyclerViewAdapter adapter;
    final ChallengeRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View view) {
        // holder.item is read per tap, so after rebinding the new item is reported.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(16, holder.item, null);
        }
    }
}
