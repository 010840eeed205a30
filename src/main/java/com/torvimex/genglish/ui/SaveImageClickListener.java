/*
 * Calls saveImage on its ImageShowActivity on each click; the clicked view is not used.
 */
package com.torvimex.genglish.ui;

import android.view.View;

class SaveImageClickListener implements View.OnClickListener {
    final ImageShowActivity activity;

    SaveImageClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.saveImage();
    }
}
