/*
 * Shows MainActivity's MusicPlayerDialog on a long press, creating it on first use and reusing it
 * afterwards through pendingDialog.
 */
package com.torvimex.genglish.ui;

import android.view.View;

import com.torvimex.genglish.dialog.MusicPlayerDialog;

class MusicMenuLongClickListener implements View.OnLongClickListener {
    final MainActivity activity;

    MusicMenuLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.activity.pendingDialog == null) {
            this.activity.pendingDialog = new MusicPlayerDialog(this.activity);
        }
        if (!this.activity.pendingDialog.isShowing()) {
            // The info is refreshed before show here, whereas the music dialogs on MusicActivity
            // refresh their adapter after show.
            this.activity.pendingDialog.refreshInfo();
            this.activity.pendingDialog.show();
        }
        return true;
    }
}
