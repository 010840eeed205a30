/*
 * Restarts reading from a tapped sentence view built by DetailHandler. Progress is reset to 0 on
 * that view and on every later one, and speakSentence then reads from that index.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.view.SpeekTextView;

class ItemClickListener implements View.OnClickListener {
    final DetailHandler handler;

    ItemClickListener(DetailHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Relies on the view carrying the Integer tag that DetailHandler set when it built the
        // view.
        int tag = (Integer) v.getTag();
        this.handler.activity.showTitleOnUiThread("开始播放选定位置");
        for (int i = tag; i < this.handler.activity.speekViews.size(); i++) {
            ((SpeekTextView) this.handler.activity.speekViews.get(i)).setProgress(0);
        }
        this.handler.activity.speekIndex = tag;
        this.handler.activity.speakSentence("朗读");
    }
}
