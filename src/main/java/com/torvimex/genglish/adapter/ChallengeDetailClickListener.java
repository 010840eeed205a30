/*
 * Forwards a tap on a challenge row to the adapter's listener as action 2 with the holder's
 * current item.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ChallengeDetailClickListener implements View.OnClickListener {

    ChallengeDetailClickListener(ChallengeRecyclerViewAdapter adapter, ChallengeRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final ChallengeRecyclerViewAdapter adapter;
    final ChallengeRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View view) {
        // A missing listener makes the tap a no-op, and the extra argument is null.
        if (adapter.listener != null) {
            adapter.listener.onItemAction(2, holder.item, null);
        }
    }
}
