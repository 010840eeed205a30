/*
 * Toggles audio recording for a challenge dialog. The first tap starts a MediaRecorder writing to
 * the dialog's record file and starts the progress timer; the next tap calls stopRecording. Taps
 * are ignored while playback is active, meaning playState is 1 or a player exists. All recorder
 * state lives in the dialog's package-visible fields, which are shared with RecordTimerRunnable.
 */
package com.torvimex.genglish.dialog;

import android.media.MediaRecorder;
import android.view.View;

import com.torvimex.genglish.R;

import java.io.IOException;

class RecordClickListener implements View.OnClickListener
{
    final ChallengeDialog continuation;

    RecordClickListener(ChallengeDialog challengedialog)
    {
        continuation = challengedialog;
    }

    @Override
    public void onClick(View v)
    {
        if (continuation.playState != 1 && continuation.player == null) //it means currently not playing
        {
            continuation.prepareRecordFile();

            // When checkRecordFile(false) returns true, the tap does nothing more.
            if (continuation.checkRecordFile(false))
                return;

            // A null recorder means nothing is recording, so a non-null one is stopped by this
            // tap.
            if (continuation.recorder == null) //start record
            {
                try
                {
                    continuation.recorder = new MediaRecorder();
                    // The numeric values are the MediaRecorder constants for microphone source,
                    // 3GPP output and AMR narrow-band encoding. The output file and encoder must
                    // be set after the output format and before prepare.
                    continuation.recorder.setAudioSource(1);
                    continuation.recorder.setOutputFormat(1);
                    continuation.recorder.setOutputFile(continuation.recordFile.getAbsolutePath());
                    continuation.recorder.setAudioEncoder(1);
                    continuation.recorder.prepare();
                    continuation.tipsView.setText("\u5F55\u5236\u4E2D");
                    continuation.recorder.start();
                    // progress and recordTime are reset right after start, so the timer measures
                    // from the moment recording began.
                    continuation.progress = 0;
                    continuation.recording = true;
                    continuation.recordTime = System.currentTimeMillis();
                    // The first timer tick runs after 10 ms, and RecordTimerRunnable keeps
                    // re-posting itself from there.
                    continuation.handler.postDelayed(continuation.progressTask, 10L);
                    continuation.recordView.setImageResource(R.mipmap.mv_stop_button);
                } catch(IOException ioexception)
                {
                    // The recorder reference is cleared so the next tap builds a new one.
                    continuation.recorder = null;
                    continuation.showToast("\u5F55\u5236\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01");
                }
            } else //stop record
            {
                continuation.stopRecording();
            }
        }
    }


}
