package com.torvimex.benglish;

/**
 * When run, it only sets MainActivity.backPressed back to false.
 */
final class ResetFlagRunnable implements Runnable {

    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.backPressed = false;
    }
}
