package com.torvimex.genglish.ui;

import android.view.View;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.CurrentSongManager;

/**
 * Navigates from the now-playing music control surface into the detail page for the currently loaded song.
 */
class MusicDetailClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final MusicActivity activity;

    /**
     * Store the owner for later use.
     */
    MusicDetailClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetch the current song and either open the detail screen or tell the user that no song has been selected yet.
     */
    @Override
    public void onClick(View v) {
        // Read once into a local so the null check and the navigation use the same song.
        final AVObject object = CurrentSongManager.getInstance().getCurrentSong();
        if(object != null) {
            DetailActivity.start(activity, object);
        } else {
            // With no current song the detail page is never opened; only this hint is shown.
            activity.showTitleOnUiThread("请先选择歌曲");
        }
    }
}
