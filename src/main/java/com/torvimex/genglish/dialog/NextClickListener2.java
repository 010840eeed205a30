/*
 * Runs the caller-supplied next action first and then closes the test result dialog.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class NextClickListener2 implements View.OnClickListener {
    final TestResultDialog owner;

    NextClickListener2(TestResultDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.nextAction.onAction();
        owner.dismiss();
    }
}
