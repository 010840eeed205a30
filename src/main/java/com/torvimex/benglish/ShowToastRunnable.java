/*
 * Runnable that shows the message in a short toast, creating the activity's toast field on first
 * use and reusing it afterwards.
 */
package com.torvimex.benglish;

import android.widget.Toast;

final class ShowToastRunnable implements Runnable {

    final BaseActivity activity;
    private final String message;

    ShowToastRunnable(BaseActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // Reuse one toast so repeated messages replace each other
        if (activity.toast == null) {
            activity.toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        }
        // setText runs even right after makeText, so a reused toast shows the new message.
        activity.toast.setText(message);
        activity.toast.show();
    }
}
