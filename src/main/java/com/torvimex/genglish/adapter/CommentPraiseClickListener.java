package com.torvimex.genglish.adapter;

import android.view.View;

import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.util.CommentPraiseManager;

/**
 * Praises a comment once per device: its "praiseCount" goes up by one in the cloud and on the row.
 */
class CommentPraiseClickListener implements View.OnClickListener {

    CommentPraiseClickListener(CommentSentenceRecyclerViewAdapter adapter, CommentSentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final CommentSentenceRecyclerViewAdapter adapter;
    final CommentSentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (!CommentPraiseManager.getInstance().isPraised(holder.commentData)) {
            CommentPraiseManager.getInstance().praise(holder.commentData);
            CloudApi.incrementCounter(holder.commentData.getClassName(), holder.commentData, "praiseCount");
            holder.commentData.increment("praiseCount", 1);
            adapter.notifyItemChanged(holder.getAdapterPosition());
        }
    }
}
