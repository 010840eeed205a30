/*
 * Closes the MainActivity it was built with whenever its action callback fires.
 */
package com.torvimex.genglish.ui;

class CancelCallback implements BaseActivity.ActionCallback {
    final MainActivity activity;

    CancelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.finish();
    }
}
