/*
 * Forwards taps on rows shown from the local cache to LocalMusicDialog.onItemAction, dropping the
 * data string.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

class LocalMusicItemListener implements ItemActions.ItemActionListener {
    final LocalMusicDialog dialog;

    LocalMusicItemListener(LocalMusicDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        dialog.onItemAction(action, object);
    }
}
