package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Bridge a View click back to the ActionCallback captured when the listener was created.
 */
class ActivityActionClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final BaseActivity activity;

    /** Captured ActionCallback instance used by listener. */
    final BaseActivity.ActionCallback action;

    /**
     * Store the owner and the registered callback.
     */
    ActivityActionClickListener(BaseActivity activity, BaseActivity.ActionCallback action) {
        // The View passed to onClick is never read, so one listener fires the same callback
        // whichever view it is attached to.
        this.activity = activity;
        this.action = action;
    }

    /**
     * Forward to `ActionCallback.onAction`.
     */
    @Override
    public void onClick(View v) {
        // The callback must be non-null; the listener does no check of its own.
        action.onAction();
    }
}
