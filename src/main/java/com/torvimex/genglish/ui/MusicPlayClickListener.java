/*
 * Opens MusicActivity with the "ex" argument on every click.
 */
package com.torvimex.genglish.ui;

import android.view.View;
import android.widget.Toast;

import com.torvimex.genglish.EnglishApplication;

class MusicPlayClickListener implements View.OnClickListener {
    final MainActivity activity;

    MusicPlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While currentTab is above zero, each click lowers it by one and shows a long-press hint;
        // from 2, the first two clicks show the hint and later ones do not.
        if (this.activity.currentTab > 0) {
            this.activity.currentTab = this.activity.currentTab - 1;
            Toast.makeText(EnglishApplication.context, "长按进入快捷播放", Toast.LENGTH_SHORT).show();
        }
        MusicActivity.start(this.activity, "ex");
    }
}
