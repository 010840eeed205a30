/*
 * Toggles DetailActivity between browsing mode and read-aloud mode.
 */
package com.torvimex.genglish.ui;

import android.view.View;

class ReadToggleClickListener implements View.OnClickListener {
    final DetailActivity activity;

    ReadToggleClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In browsing mode (lastIndex -1), already parsed sentences reopen the panel through
        // message 2; otherwise the page is parsed on a new thread. In read mode, message 0 returns
        // to browsing.
        if (this.activity.lastIndex == -1) {
            if (this.activity.sentences != null && this.activity.sentences.size() > 0) {
                this.activity.handler.sendEmptyMessage(2);
            } else {
                this.activity.playButton.setText("网页解码中，请稍后");
                new Thread(new ParseArticleRunnable(this)).start();
            }
        } else {
            this.activity.handler.sendEmptyMessage(0);
        }
    }
}
