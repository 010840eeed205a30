/*
 * Plays one media URL at a time in a started service, driven by play, which sends the URL as the
 * msg extra. onStartCommand compares it with currentUrl. The same URL with a live player toggles
 * between pause and resume. A different URL releases the old player and creates a new one.
 * stopPlayback clears both the player and currentUrl, and it also runs on destroy.
 */
package com.torvimex.genglish.ui;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.Logger;

/**
 * 视频播放
 */
public class VideoService extends Service {
    private MediaPlayer player;

    public static void play(String url){
        Intent intent = new Intent(EnglishApplication.context,VideoService.class);
        Bundle data = new Bundle();
        data.putString("msg",url);
        intent.putExtras(data);
        EnglishApplication.context.startService(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        stopPlayback();
        super.onDestroy();
    }

    String currentUrl = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null, as when the system restarts the service, so both lookups
        // tolerate null and such a start does nothing.
        Bundle bundle = intent != null ? intent.getExtras() : null;
        String url = bundle != null ? bundle.getString("msg") : null;

        Logger.logError("onServiceMessage:"+url);

        if(url!=null){
            if(currentUrl!=null&&currentUrl.equals(url)&&player!=null){
                if(player.isPlaying()) {
                    player.pause();
                    EnglishApplication.showToast("暂停");
                }else{
                    player.start();
                    EnglishApplication.showToast("继续播放");
                }

            }else {
                if(player!=null) {
                    stopPlayback();
                }
                //创建MediaPlayer
                player = MediaPlayer.create(this, Uri.parse(url));
                // MediaPlayer.create returns null when the source cannot be prepared; this branch
                // shows the failure toast and leaves player null.
                if(player==null){
                    EnglishApplication.showToast("播放失败");

                }else {
                    player.setLooping(false);
                    player.setOnCompletionListener(new VideoCompletionListener(this));
                    startPlayback();
                    EnglishApplication.showToast("开始播放");
                }
            }
            // Recorded even when creation failed; since player is then null, the same URL next
            // time takes the create branch again.
            currentUrl = url;
        }
        return super.onStartCommand(intent, flags, startId);
    }


    final void stopPlayback(){
        currentUrl = null;
        if(player!=null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void startPlayback(){
        if(player!=null&&!player.isPlaying()) {
            player.start();
        }
    }

}
