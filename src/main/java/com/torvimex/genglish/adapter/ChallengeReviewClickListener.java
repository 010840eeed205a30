/*
 * Forwards a tap to the challenge adapter's listener as action 12 with the row's item and a null
 * extra argument.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ChallengeReviewClickListener implements View.OnClickListener {

    ChallengeReviewClickListener(ChallengeRecyclerViewAdapter adapter, ChallengeRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ChallengeRecyclerViewAdapter adapter;
    final ChallengeRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View view) {
        // Ignored while the adapter has no listener, and the item is read per tap.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(12, holder.item, null);
        }
    }
}
