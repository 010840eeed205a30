/*
 * Handles taps in the favorites list, ignoring the action code and data string: the song goes to
 * CurrentSongManager.playSong, and when that returns false, the song's DetailActivity opens from
 * the dialog's activity.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.ui.DetailActivity;

class FavoritesItemListener implements ItemActions.ItemActionListener {
    final FavoritesDialog dialog;

    FavoritesItemListener(FavoritesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        if (! CurrentSongManager.getInstance().playSong(object)) {
            DetailActivity.start(dialog.activity, object);
        }
    }
}
