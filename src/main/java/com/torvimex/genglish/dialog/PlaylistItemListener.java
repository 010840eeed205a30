/*
 * Plays the tapped playlist song through CurrentSongManager.playSong. The action code, the data
 * string and playSong's result are all ignored, so no detail page opens when playing fails.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.model.CurrentSongManager;

class PlaylistItemListener implements ItemActions.ItemActionListener {
    final PlaylistDialog dialog;

    PlaylistItemListener(PlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        CurrentSongManager.getInstance().playSong(object);
    }
}
