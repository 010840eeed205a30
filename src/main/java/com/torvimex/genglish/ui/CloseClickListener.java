/*
 * Finishes the ImageShowActivity it holds, so a click on any view it is attached to closes that
 * screen.
 */
package com.torvimex.genglish.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ImageShowActivity activity;

    CloseClickListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
