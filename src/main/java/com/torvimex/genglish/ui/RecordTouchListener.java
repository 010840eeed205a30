/*
 * Records a voice comment while the view is held. On press it prepares the record file, starts a
 * MediaRecorder writing AMR_NB to it, sets the activity's recording state and starts the second
 * counter. On release or cancel it stops the counter and recording, works out the length and
 * uploads the file. A CommentSentenceSendListener then saves the comment once the upload succeeds.
 */
package com.torvimex.genglish.ui;

import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;

import com.avos.avoscloud.AVFile;

/** Hold to talk: pressing starts recording to the record file; letting go stops it and sends it. */
class RecordTouchListener implements View.OnTouchListener {
    final CommentSentenceActivity activity;

    RecordTouchListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press while a recording already runs is ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.recording) {
            activity.prepareRecordFile();
            // A true result ends the touch without recording.
            if (activity.checkRecordFile(false)) {
                return true;
            }
            try {
                // MediaRecorder needs its source, then output format, then file and encoder set
                // before prepare, so this order must be kept.
                activity.recorder = new MediaRecorder();
                activity.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                activity.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                activity.recorder.setOutputFile(activity.recordFile.getAbsolutePath());
                activity.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                activity.recorder.prepare();
                activity.recorder.start();
            } catch (Exception e) {
                // Set to null so no half-set recorder is left in the activity; recording stays
                // false, so the coming release does nothing.
                activity.recorder = null;
                activity.showTitleOnUiThread("录音失败");
                return true;
            }
            // Set only after start succeeded; the release branch acts only when this is true.
            activity.recording = true;
            activity.recordCount = 0;
            activity.recordStartTime = System.currentTimeMillis();
            activity.statusText.setVisibility(View.VISIBLE);
            activity.handler.post(activity.timerTask);
        } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && activity.recording) {
            // The counter is stopped first so it cannot post again after recording ends.
            activity.handler.removeCallbacks(activity.timerTask);
            activity.stopRecording();
            // A true result skips the upload.
            if (activity.checkRecordFile(true)) {
                return true;
            }
            // Whole seconds, rounded down, with at least 1: 2.7 s gives 2" and a 0.4 s tap gives
            // 1".
            int seconds = (int) Math.max(1, (System.currentTimeMillis() - activity.recordStartTime) / 1000);
            try {
                // Every upload uses the fixed name Record.amr and the one record file path.
                AVFile file = AVFile.withAbsoluteLocalPath("Record.amr", activity.recordFile.getAbsolutePath());
                file.saveInBackground(new CommentSentenceSendListener(activity, file, seconds + "\""));
            } catch (Exception e) {
                activity.showTitleOnUiThread("文件上传失败");
            }
        }
        // Returning true for every event keeps the rest of the gesture, including the release,
        // coming to this listener.
        return true;
    }
}
