package com.torvimex.genglish.adapter;

import android.view.View;

import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.util.PraiseManager;

/**
 * Praises the sentence once per device: its "praise" count goes up by one in the cloud and on the
 * header.
 */
class LikeClickListener implements View.OnClickListener {

    LikeClickListener(CommentSentenceRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }
    final CommentSentenceRecyclerViewAdapter adapter;

    @Override
    public void onClick(View v) {
        if (!PraiseManager.getInstance().isPraised(adapter.sentence)) {
            PraiseManager.getInstance().praise(adapter.sentence);
            CloudApi.incrementCounter(adapter.sentence.getClassName(), adapter.sentence, "praise");
            adapter.sentence.increment("praise", 1);
            adapter.notifyItemChanged(0);
        }
    }
}
