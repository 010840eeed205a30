/*
 * Click handler that treats a click on its view as a back press by calling the activity's
 * onBackPressed.
 */
package com.torvimex.benglish;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
