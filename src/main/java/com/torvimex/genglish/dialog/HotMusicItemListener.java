/*
 * Handles taps in the list built by HotMusicFindCallback. When playSong returns false, the song's
 * DetailActivity opens from the dialog's activity.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.ui.DetailActivity;

class HotMusicItemListener implements ItemActions.ItemActionListener {
    /**
     * Holds the callback rather than the dialog; the dialog's activity is reached through
     * callback.dialog.
     */
    final HotMusicFindCallback callback;

    HotMusicItemListener(HotMusicFindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        // action 0 adds the song to the playlist, any other plays it
        if (action == 0) {
            CurrentSongManager.getInstance().addToPlaylist(object);
        } else {
            if (! CurrentSongManager.getInstance().playSong(object)) {
                DetailActivity.start(callback.dialog.activity, object);
            }
        }
    }
}
