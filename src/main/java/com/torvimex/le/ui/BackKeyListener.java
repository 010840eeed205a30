/*
 * Dismisses the main menu dialog on a key event and consumes that event, unless the dialog was
 * shown within the last 888 ms; in that case the event passes on. Any key code triggers this, on
 * both down and up events.
 */
package com.torvimex.le.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
    final MainMenuDialog owner;

    BackKeyListener(MainMenuDialog dialog) {
        owner = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        boolean result = false;
        System.out.println(owner.dialog.isShowing() + "---" + keyCode);
        if (owner.dialog.isShowing() && !owner.recentlyShown) {
            owner.dialog.dismiss();
            result = true;
        }
        return result;
    }

}
