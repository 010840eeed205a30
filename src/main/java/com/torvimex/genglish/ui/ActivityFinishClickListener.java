package com.torvimex.genglish.ui;

import android.view.View;

/**
 * Minimal back and close buttons that terminate the current activity.
 */
class ActivityFinishClickListener implements View.OnClickListener {

    /** Reference to the owning activity surface. */
    final BaseActivity activity;

    /**
     * Store the owner for later use.
     */
    ActivityFinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Finishes the hosting activity.
     */
    @Override
    public void onClick(View v) {
        // Finishing returns to the previous activity in the back stack.
        activity.finish();
    }
}
