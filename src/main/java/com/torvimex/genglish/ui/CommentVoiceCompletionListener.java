/*
 * Clears both the activity's playingPosition and the adapter's selectedPosition, then redraws the
 * list. Because play compares against playingPosition, tapping the finished row again starts it
 * afresh instead of being taken as a stop.
 */
package com.torvimex.genglish.ui;

import android.media.MediaPlayer;

/** A voice comment played to its end: its row no longer shows as playing. */
class CommentVoiceCompletionListener implements MediaPlayer.OnCompletionListener {
    final CommentSentenceActivity activity;

    CommentVoiceCompletionListener(CommentSentenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playingPosition = -1;
        activity.adapter.selectedPosition = -1;
        activity.adapter.notifyDataSetChanged();
    }
}
