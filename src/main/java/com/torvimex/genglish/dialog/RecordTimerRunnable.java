/*
 * Timer task that updates a challenge dialog's elapsed recording time roughly every 10 ms and ends
 * the recording at a 30-second cap.
 */
package com.torvimex.genglish.dialog;

import com.torvimex.genglish.helper.FormatUtils;

class RecordTimerRunnable implements Runnable
{
    final ChallengeDialog continuation;

    RecordTimerRunnable(ChallengeDialog challengedialog)
    {
        continuation = challengedialog;
    }

    @Override
    public void run()
    {
        // progress is in milliseconds, so 30000 is 30 s. Once it is reached, stopRecording runs
        // and the task is not re-posted; it also stops rescheduling when recording is false.
        if (continuation.progress >= 30000)
            continuation.stopRecording();
        else if (continuation.recording)
        {
            // Elapsed time is recomputed from the start timestamp on each tick, so late ticks do
            // not accumulate drift.
            continuation.progress = (int)(System.currentTimeMillis() - continuation.recordTime);
            continuation.tipsView.setText(FormatUtils.formatSeconds(continuation.progress));
            continuation.handler.postDelayed(continuation.progressTask, 10L);
        }
    }


}
