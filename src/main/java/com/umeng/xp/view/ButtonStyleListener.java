/*
 * Styles a list row's action button for a reported action. It finds the child view whose id c.G
 * gives in the row and sets that view's background from one of four b resources, one each for
 * BROWSE, DOWNLOAD, OPEN and PHONE. ExchangeLauncher creates one per dialog and hands it to its
 * list adapter.
 */
package com.umeng.xp.view;

import android.view.View;

import com.umeng.xp.controller.XpListenersCenter$a;
import com.umeng.xp.controller.XpListenersCenter$d;

/**
 * Simple button listener, sets the button background based on the
 * item's action.
 */
class ButtonStyleListener implements XpListenersCenter$a {
    private final ExchangeLauncher dialog;

    ButtonStyleListener(ExchangeLauncher dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(View row, XpListenersCenter$d action) {
        // The row must contain a view with this id, because the result is used without a null
        // check.
        View button = row.findViewById(com.umeng.xp.a.c
                .G(dialog.context));
        switch (action) {
            case BROWSE:
                button.setBackgroundResource(com.umeng.xp.a.b
                        .u(dialog.context));
                break;
            case DOWNLOAD:
                button.setBackgroundResource(com.umeng.xp.a.b
                        .v(dialog.context));
                break;
            case OPEN:
                button.setBackgroundResource(com.umeng.xp.a.b
                        .w(dialog.context));
                break;
            case PHONE:
                button.setBackgroundResource(com.umeng.xp.a.b
                        .x(dialog.context));
                break;
            // Any other action leaves the background unchanged, so a reused row keeps whatever
            // background it had before.
            default:
                break;
        }
    }
}
