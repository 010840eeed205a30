/*
 * Clears MainActivity's exitPending flag when run.
 */
package com.torvimex.genglish.ui;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
