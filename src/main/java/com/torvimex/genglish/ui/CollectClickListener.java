/*
 * Toggles whether the song held by CurrentSongManager is collected, using CollectManager's
 * collected state to choose the branch. Each branch then shows a message and swaps the collect
 * button's icon to match. Adding a song also calls CloudApi.incrementLevel for the "Music" class;
 * removing one does not.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.CurrentSongManager;

class CollectClickListener implements View.OnClickListener {
    final MusicActivity activity;

    CollectClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AVObject music = CurrentSongManager.getInstance().getCurrentSong();
        // With no current song nothing is changed; only a not-found message is shown.
        if (music != null) {
            if (CollectManager.getInstance().isMusicCollected(music)) {
                CollectManager.getInstance().uncollectMusic(music);
                this.activity.showTitleOnUiThread("已移除该收藏");
                this.activity.collectButton.setImageResource(R.mipmap.videodetail_collect);
            } else {
                CollectManager.getInstance().collectMusic(music);
                CloudApi.incrementLevel("Music", CurrentSongManager.getInstance().getCurrentSong());
                this.activity.showTitleOnUiThread("已加入藏单");
                this.activity.collectButton.setImageResource(R.mipmap.videodetail_collect_sel);
            }
        } else {
            this.activity.showTitleOnUiThread("歌曲未找到");
        }
    }
}
