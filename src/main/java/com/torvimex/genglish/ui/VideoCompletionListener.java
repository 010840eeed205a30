package com.torvimex.genglish.ui;

import android.media.MediaPlayer;

import com.torvimex.genglish.EnglishApplication;

/**
 * Stop playback as soon as the media reaches its end and tell the user it has finished.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    /** Reference to the owning service. */
    final VideoService service;

    /**
     * Store the owner for later use.
     */
    VideoCompletionListener(VideoService service) {
        this.service = service;
    }

    /**
     * Stop the service playback and show a completion Toast.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback stops at every end of media, so nothing loops; the toast then shows each time.
        service.stopPlayback();
        EnglishApplication.showToast("完成");
    }
}
