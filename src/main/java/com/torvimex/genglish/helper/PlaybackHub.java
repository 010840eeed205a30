/*
 * Process-wide hub between the music service and the UI. Notify methods record the playing flag
 * and last progress, pass each event to every registered PlaybackListener, and most of them also
 * refresh the home-screen widgets by broadcast. Control methods go the other way, sending integer
 * commands to MusicService or delegating to CurrentSongManager. isPlaying reflects only the last
 * notifyPlaying, notifyPaused or notifyStopped call, not commands sent, so togglePlayback decides
 * from the last reported state.
 */
package com.torvimex.genglish.helper;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.ui.MusicService;
import com.torvimex.genglish.widget.EnglishAppWidget;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlaybackHub {

    private static PlaybackHub instance;
    private boolean playing = false;
    /**
     * A copy-on-write list lets a listener add or remove itself inside a callback without breaking
     * the loop that is calling it.
     */
    private CopyOnWriteArrayList<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
    /**
     * Last value passed to notifyProgress; initPlayback replays it to listeners.
     */
    private int progress;

    public static PlaybackHub getInstance() {
        if (instance == null) {
            instance = new PlaybackHub();
        }
        return instance;
    }

    PlaybackHub() {
    }

    public static interface PlaybackListener {
        public void onProgress(final AVObject song,final int progress);

        public void onError(final AVObject song,final String error);

        public void onStopped();

        public void onPlaying();

        public void onPaused();

        public void onBufferProgress(int buffered);
    }


    public void addListener(PlaybackListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    public int getProgress() {
        return progress;
    }
    /**
     * Progress is stored before listeners run, so getProgress inside a callback already sees the
     * new value.
     */
    public void notifyProgress(AVObject song, int progress) {
        this.progress = progress;
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onProgress(song, progress);
            }
        }
        updateWidgets();
    }

    /**
     * Leaves the playing flag unchanged.
     */
    public void notifyError(AVObject hint, String string) {
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onError(hint, string);
            }
        }
        updateWidgets();
    }

    /**
     * Sends ACTION_APPWIDGET_UPDATE with the ids of every EnglishAppWidget instance; exceptions
     * are swallowed so a widget failure does not interrupt a notification.
     */
    private void updateWidgets() {
        try {
            //更新widget
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, EnglishApplication.context, EnglishAppWidget.class);
            AppWidgetManager mgr = AppWidgetManager.getInstance(EnglishApplication.context);
            int[] ids = mgr.getAppWidgetIds(new ComponentName(EnglishApplication.context,EnglishAppWidget.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    ids);
            EnglishApplication.context.sendBroadcast(intent);
        }catch (Exception e){

        }
    }

    public void notifyPlaying() {
        playing = true;
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onPlaying();
            }
        }
        updateWidgets();
    }

    public void notifyPaused() {
        playing = false;
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onPaused();
            }
        }
        updateWidgets();
    }

    /**
     * Unlike the other state changes, stopping skips the widget refresh and immediately asks
     * CurrentSongManager to play the next song.
     */
    public void notifyStopped(){
        playing = false;
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onStopped();
            }
        }
        CurrentSongManager.getInstance().playNext();

    }

    /**
     * Buffer events do not refresh widgets.
     */
    public void notifyBufferProgress(int event ){
        for (PlaybackListener listener : listeners) {
            if (listener != null ) {
                listener.onBufferProgress(event);
            }
        }
    }

    /**
     * Command codes used here: 1 play, 2 pause, 3 stop, -1 previous.
     */
    private void dispatchServiceCommand(int command){
        MusicService.sendMessage(command);
    }

    /**
     * Goes through MusicService.sendProgress rather than the command channel used by
     * dispatchServiceCommand.
     */
    public void sendServiceCommand(int progress){
        MusicService.sendProgress(progress);
    }

    public void play() {
        dispatchServiceCommand(1);
    }

    /**
     * Shows the current song to the listeners and plays it, or loads the song list, which plays one
     * of its songs, when there is none.
     */
    public void initPlayback() {
        AVObject song = CurrentSongManager.getInstance().getCurrentSong();
        if (song == null) {
            CurrentSongManager.getInstance().loadMusicList();
        } else {
            notifyProgress(song, progress);
            play();
        }
    }

    public void togglePlayback(){
        if(isPlaying()){
            pause();
        }else{
            play();
        }
    }

    public void playPrevious() {
        dispatchServiceCommand(-1);
    }

    public void pause() {
        dispatchServiceCommand(2);

    }

    public void stop(){
        dispatchServiceCommand(3);
    }

    /**
     * Advances to the next song through CurrentSongManager; no service command is sent.
     */
    public void toggleRemotePlayback(){
        CurrentSongManager.getInstance().playNext();
    }

    public void stopRemotePlayback(){
        CurrentSongManager.getInstance().stop();
    }

    public boolean isPlaying() {

        return playing;
    }
}
