/*
 * Reports which option of a challenge row was tapped, as action 11 with the holder's item and the
 * option index fixed at construction.
 */
package com.torvimex.genglish.adapter;

import android.view.View;

class ChallengeOptionClickListener implements View.OnClickListener {

    ChallengeOptionClickListener(ChallengeRecyclerViewAdapter adapter, ChallengeRecyclerViewAdapter.ViewHolder holder, int p) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = p;
    }
    final ChallengeRecyclerViewAdapter adapter;
    final ChallengeRecyclerViewAdapter.ViewHolder holder;
    final int position;

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            // The index travels as a decimal string, so 3 becomes "3", while the item is read at
            // tap time.
            adapter.listener.onItemAction(11, holder.item, ""+position);
        }
    }
}
