/*
 * Builds a new PlaylistDialog on every call, stores it in MusicActivity's modePopup in place of
 * any earlier one, and shows it.
 */
package com.torvimex.genglish.ui;

import com.torvimex.genglish.dialog.PlaylistDialog;

class PlayModeCallback implements BaseActivity.ActionCallback {
    final MusicActivity activity;

    PlayModeCallback(MusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.modePopup = new PlaylistDialog(this.activity);
        this.activity.modePopup.show();
    }
}
