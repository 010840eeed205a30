/*
 * Click handler that answers any click on its view by calling scrollToTop on the activity it was
 * built with.
 */
package com.torvimex.benglish;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {

    final BaseActivity activity;

    CancelClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.scrollToTop();
    }
}
