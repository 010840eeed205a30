package com.torvimex.genglish.adapter;

import android.view.View;

/**
 * Sends code 22 (play or stop a voice comment) with the comment and its row as the tag.
 */
class VoicePlayClickListener implements View.OnClickListener {

    VoicePlayClickListener(CommentSentenceRecyclerViewAdapter adapter, CommentSentenceRecyclerViewAdapter.ViewHolder holder, int row) {
        this.adapter = adapter;
        this.holder = holder;
        this.row = row;
    }
    final CommentSentenceRecyclerViewAdapter adapter;
    final CommentSentenceRecyclerViewAdapter.ViewHolder holder;
    final int row;

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(22, holder.commentData, "" + row);
        }
    }
}
