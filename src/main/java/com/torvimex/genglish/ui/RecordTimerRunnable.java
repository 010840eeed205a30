/*
 * Shows the seconds of a recording in statusText and posts itself again a second later while
 * recording stays true. It shows the count before raising it, so the first run, posted when
 * recording starts, shows 0", and the third shows 2". Once recording is false the chain stops
 * without touching the text.
 */
package com.torvimex.genglish.ui;

/** Counts the seconds of a running recording in the status line, once a second. */
class RecordTimerRunnable implements Runnable {
    final CommentSentenceActivity activity;

    RecordTimerRunnable(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recording) {
            activity.statusText.setText("正在录音 " + activity.recordCount + "\"");
            activity.recordCount++;
            activity.handler.postDelayed(this, 1000);
        }
    }
}
