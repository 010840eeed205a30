package com.umeng.xp.view;

import android.view.View;

/**
 * Dismisses the dialog with its animation when clicked.
 */
class DismissClickListener implements View.OnClickListener {
    final ExchangeLauncher dialog;

    DismissClickListener(ExchangeLauncher dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Unlike the Back key, this neither checks nor sets the dismissing flag.
        dialog.dismissWithAnimation();
    }
}
