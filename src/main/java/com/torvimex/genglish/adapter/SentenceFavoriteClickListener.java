/*
 * A tap on a sentence's favorite control collects an uncollected item, bumping its "praise"
 * counter through CloudApi and showing a confirmation toast, while an already collected item only
 * gets a hint toast. In both cases action 3 is then sent, with holder.image stored in
 * EnglishApplication.shareView first.
 */
package com.torvimex.genglish.adapter;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.model.CloudApi;

class SentenceFavoriteClickListener implements View.OnClickListener {

    SentenceFavoriteClickListener(SentenceRecyclerViewAdapter adapter, SentenceRecyclerViewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    final SentenceRecyclerViewAdapter adapter;
    final SentenceRecyclerViewAdapter.ViewHolder holder;

    @Override
    public void onClick(View v) {
        if (CollectManager.getInstance().isFileCollected(holder.item)) {
            // the hint is only shown a limited number of times
            if (adapter.layoutStyle > 0) {
                // layoutStyle counts down the remaining hints: starting from 2, the hint shows on
                // two taps and then stays silent at 0.
                adapter.layoutStyle--;
                Toast.makeText(EnglishApplication.appContext,
                        "喜欢就要大声说出来", Toast.LENGTH_SHORT).show();
            }

        } else {
            // The item's class name is passed as the counter's type argument.
            String itemtype = holder.item.getClassName();
            CloudApi.incrementCounter(itemtype, holder.item, "praise");
            CollectManager.getInstance().collectFile(holder.item);
            Toast.makeText(EnglishApplication.appContext,
                    "已加入个人收藏夹", Toast.LENGTH_SHORT).show();
        }
        if (adapter.listener != null) {
            // shareView is assigned before the callback, so the receiver can read it while
            // handling action 3.
            EnglishApplication.shareView = holder.image;
            adapter.listener.onItemAction(3, holder.item, null);
        }
    }
}
