/*
 * Routes taps in a list built by JumpFindCallback to LocalMusicDialog.onItemAction, dropping the
 * data string, so a jumped list behaves like the main list.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions;

class JumpItemListener implements ItemActions.ItemActionListener {
    final JumpFindCallback callback;

    JumpItemListener(JumpFindCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemAction(int action, AVObject object, String data) {
        callback.dialog.onItemAction(action, object);
    }
}
