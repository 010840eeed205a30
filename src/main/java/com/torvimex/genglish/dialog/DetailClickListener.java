/*
 * Runs the caller-supplied detail action first and then closes the test result dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final TestResultDialog owner;

    DetailClickListener(TestResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.detailAction.onAction();
        owner.dismiss();
    }
}
