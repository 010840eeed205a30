/*
 * Forwards taps on rows loaded by LocalMusicFindCallback to LocalMusicDialog.onItemAction,
 * reaching the dialog through the callback and dropping the data string.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

class LocalMusicLoadItemListener implements ItemActions.ItemActionListener {
    final LocalMusicFindCallback callback;

    LocalMusicLoadItemListener(LocalMusicFindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        callback.dialog.onItemAction(action, object);
    }
}
