/*
 * Started service that owns one MediaPlayer and turns the integer "msg" extra of each start intent
 * into player actions. sendMessage, sendProgress and createPendingIntent all build such intents.
 * onStartCommand hands codes 9, 10 and 11 to PlaybackHub, and treats -1 as release-then-play. For
 * other codes it creates the player lazily from the current song's "source" and runs action 1
 * (play plus a one-second progress timer), 2 (pause) or 3 (release). Each change is reported back
 * through PlaybackHub's notify calls.
 */
package com.torvimex.genglish.ui;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.Logger;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {
	public static void sendMessage(int msg) {
		Intent intent = new Intent(EnglishApplication.context, MusicService.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("msg", msg);
		intent.putExtras(mBundle);
		EnglishApplication.context.startService(intent);
	}

	/**
	 * Code 4 carries a position in seconds, and onStartCommand seeks to that value times 1000 ms.
	 */
	public static void sendProgress(int progress) {
		Intent intent = new Intent(EnglishApplication.context, MusicService.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("msg", 4);
		mBundle.putInt("progress", progress);
		intent.putExtras(mBundle);
		EnglishApplication.context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		releasePlayer();
		super.onDestroy();
	}

	/**
	 * The action doubles as the request code, so each action gets its own PendingIntent, and
	 * FLAG_UPDATE_CURRENT only refreshes the extras of the same action.
	 */
	public static PendingIntent createPendingIntent(Context c, int action) {
		Intent intent = new Intent();
		intent.setClass(c, MusicService.class);
		Bundle bundle = new Bundle();
		bundle.putInt("msg", action);
		intent.putExtras(bundle);
		return PendingIntent.getService(c, action, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	MediaPlayer player;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system can restart a sticky service with a null intent, and that restart is ignored
		// here.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		Bundle bundle = intent.getExtras();
		// A missing "msg" reads as 0. That value still lets the player be created below, but then
		// hits the no-op default case.
		int msg = bundle.getInt("msg");
		Logger.logError("onServiceMessage:" + msg);
		// -1 tears down the timer and player and then continues as 1. The lazy creation below
		// therefore builds a fresh player from the current song and starts it.
		if (msg == -1) {
			stopTimer();
			releasePlayer();
			msg = 1;
		} else if(msg == 9) {
			if(CurrentSongManager.getInstance().getCurrentSong() == null) {
				CurrentSongManager.getInstance().loadMusicList();
				return super.onStartCommand(intent, flags, startId);
			}
			if (PlaybackHub.getInstance().isPlaying()) {
				PlaybackHub.getInstance().pause();
			} else {
				PlaybackHub.getInstance().play();
			}
			return super.onStartCommand(intent, flags, startId);
		} else if(msg == 10) {
			if(CurrentSongManager.getInstance().getCurrentSong() == null) {
				CurrentSongManager.getInstance().loadMusicList();
				return super.onStartCommand(intent, flags, startId);
			}
			PlaybackHub.getInstance().stopRemotePlayback();
			return super.onStartCommand(intent, flags, startId);
		} else if(msg == 11) {
			if(CurrentSongManager.getInstance().getCurrentSong() == null) {
				CurrentSongManager.getInstance().loadMusicList();
				return super.onStartCommand(intent, flags, startId);
			}
			PlaybackHub.getInstance().toggleRemotePlayback();
			return super.onStartCommand(intent, flags, startId);
		}
		// The player is created once and reused until released. A song without "source" reports
		// length -1 and leaves player null, so the switch falls to its no-op case.
		if (player == null) {
			AVObject music = CurrentSongManager.getInstance().getCurrentSong();
			if (music != null) {
				if(music.has("source")) {
					player = MediaPlayer.create(this, Uri.parse(music.get("source").toString()));
					if (player != null) {
						player.setLooping(false);
						PlaybackHub.getInstance().notifyProgress(music, player.getDuration());
					} else {
						PlaybackHub.getInstance().notifyError(music, "音乐文件发生错误");
					}
				} else {
					PlaybackHub.getInstance().notifyProgress(music, -1);
				}
			}
		}
		
		// seeking while paused starts playback
		int action = 1;
		// A progress extra makes the player seek to seconds × 1000 ms. The requested code, 4 from
		// sendProgress, is kept only when the player is already playing or absent; otherwise
		// action stays 1 and playback starts. For example, when paused, sendProgress(90) seeks to
		// 90000 ms and plays.
		if (bundle.containsKey("progress")) {
			int progress = bundle.getInt("progress");
			if (player != null) {
				player.seekTo(progress * 1000);
				if (player.isPlaying()) {
					action = msg;
				}
			} else {
				action = msg;
			}
		} else {
			action = msg;
		}

		switch (player == null ? 4 : action) {
		case 1:
			startPlayer();
			PlaybackHub.getInstance().notifyPlaying();
			stopTimer();
			// stopTimer runs first, so a repeated play command replaces the progress timer rather
			// than adding a second one.
			timer = new Timer();
			progressTask = new MusicProgressTimerTask(this);
			timer.schedule(progressTask, 0, 1000);

			player.setOnCompletionListener(new MusicCompletionListener(this));
			break;
		case 2:
			pausePlayer();
			PlaybackHub.getInstance().notifyPaused();
			stopTimer();
			break;
		case 3:
			releasePlayer();
			PlaybackHub.getInstance().notifyPaused();
			stopTimer();
			break;
		default:
			break;
		}
		return super.onStartCommand(intent, flags, startId);
	}

	private Timer timer;

	private TimerTask progressTask;

	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}

	/**
	 * Nulls player so that the next command recreates it from the current song.
	 */
	final void releasePlayer() {
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	private void pausePlayer() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	private void startPlayer() {
		if (player != null && !player.isPlaying()) {
			player.start();
		}
	}
}
