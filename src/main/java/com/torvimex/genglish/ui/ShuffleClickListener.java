/*
 * Shows MusicActivity's HotMusicDialog, creating it once in sharePopup, and gives a hint that a
 * long press plays all songs in random order.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.HotMusicDialog;

class ShuffleClickListener implements View.OnClickListener {
    final MusicActivity activity;

    ShuffleClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.sharePopup == null) {
            this.activity.sharePopup = new HotMusicDialog(this.activity);
        }
        if (!this.activity.sharePopup.isShowing()) {
            this.activity.sharePopup.show();
            this.activity.sharePopup.refreshAdapter();
        }
        // The hint appears on every click, even when the dialog was already open.
        this.activity.showTitleOnUiThread("长按直接随机播放所有歌曲");
    }
}
