/*
 * Full-screen music player that mirrors PlaybackHub state and sends user commands to MusicService.
 * It registers itself as a PlaybackHub listener in onCreate and removes itself in onDestroy.
 * onProgress fills in the title, cover, length and collect icon, and onBufferProgress moves the
 * seek bar through progressHandler. onPlaying and onPaused switch the play icon, spin or pause the
 * cover, and refresh whichever song dialog is open. Play, previous and next taps send service
 * codes 9, 10 and 11 when a current song exists; otherwise they ask CurrentSongManager to load the
 * list.
 */
package com.torvimex.genglish.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.FavoritesDialog;
import com.torvimex.genglish.dialog.HotMusicDialog;
import com.torvimex.genglish.dialog.LocalMusicDialog;
import com.torvimex.genglish.dialog.PlaylistDialog;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

public class MusicActivity extends BaseActivity implements PlaybackHub.PlaybackListener {
	private SimpleDraweeView coverImage;
	TextView timeStart;
	private TextView timeEnd;
	private TextView descriptionText;
	private TextView topRightText;
	SeekBar timeSeekBar;
	ImageView playButton;
	ImageView collectButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music);
		showBackButton();
		showRightButton("播单", new PlayModeCallback(this));
		showTitle("最动听");
		playButton = (ImageView) findViewById(R.id.play);
		collectButton = (ImageView) findViewById(R.id.music_collect);
		coverImage = (SimpleDraweeView) findViewById(R.id.music_image);
		timeEnd = (TextView) findViewById(R.id.time_end);
		descriptionText = (TextView) findViewById(R.id.description);
		timeStart = (TextView) findViewById(R.id.time_start);
		timeSeekBar = (SeekBar) findViewById(R.id.time_seekbar);
		timeSeekBar.setOnSeekBarChangeListener(new ProgressSeekListener());
		topRightText = (TextView) findViewById(R.id.topRight);
		topRightText.setOnLongClickListener(new MusicTipLongClickListener(this));

		// msg.what carries the played position in whole seconds, and the seek bar's max is also in
		// seconds, so one number drives both the elapsed label and the bar. For example, 95 sets
		// progress to 95. The handler is built in onCreate, so posts from onBufferProgress run on
		// the main thread.
		progressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int seconds = msg.what;
				CharSequence charSequence = FormatUtils.formatMinutes(seconds);
				timeStart.setText(charSequence);
				timeSeekBar.setProgress(seconds);
			}
		};

		// onStopped sends -1, which shows the play icon. Any other what shows the pause icon.
		stateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == -1) {
					playButton.setImageResource(R.mipmap.mv_play_button);
				} else {
					playButton.setImageResource(R.mipmap.mv_pause_button);
				}
			}
		};

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AVObject music = CurrentSongManager.getInstance().getCurrentSong();
				// With no current song, the list is loaded instead of sending code 9. MusicService
				// also checks for this case itself.
				if (music == null) {
					CurrentSongManager.getInstance().loadMusicList();
					return;
				}
				MusicService.sendMessage(9);
			}
		});

		// Listening first lets initPlayback show the current song here.
		PlaybackHub.getInstance().addListener(this);
		// A tag extra means the screen is filled from the song that is already current, instead of
		// asking PlaybackHub to initialise playback. If there is no current song, the screen stays
		// empty.
		if(this.getIntent().hasExtra("tag")) {
			AVObject music = CurrentSongManager.getInstance().getCurrentSong();
			if(music != null) {
				onProgress(music, PlaybackHub.getInstance().getProgress());
				if(PlaybackHub.getInstance().isPlaying()) {
					onPlaying();
				} else {
					onPaused();
				}
			}
		} else {
			PlaybackHub.getInstance().initPlayback();
		}

		findViewById(R.id.playpre).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AVObject music = CurrentSongManager.getInstance().getCurrentSong();
				if (music == null) {
					CurrentSongManager.getInstance().loadMusicList();
					return;
				}
				MusicService.sendMessage(10);
			}
		});

		findViewById(R.id.playpro).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AVObject music = CurrentSongManager.getInstance().getCurrentSong();
				if (music == null) {
					CurrentSongManager.getInstance().loadMusicList();
					return;
				}
				MusicService.sendMessage(11);
			}
		});

		findViewById(R.id.like).setOnClickListener(new MusicCollectionPlayClickListener(this));

		findViewById(R.id.like).setOnLongClickListener(new MusicPlayModeLongClickListener(this));

		collectButton.setOnClickListener(new CollectClickListener(this));

		findViewById(R.id.randomplay).setOnClickListener(new ShuffleClickListener(this));

		findViewById(R.id.randomplay).setOnLongClickListener(new PlayLongClickListener(this));

		findViewById(R.id.musicfamily).setOnLongClickListener(new LoopLongClickListener(this));

		findViewById(R.id.musicfamily).setOnClickListener(new MusicPlayAllClickListener(this));

		descriptionText.setOnClickListener(new MusicDetailClickListener(this));
	}

	LocalMusicDialog playlistPopup;
	HotMusicDialog sharePopup;
	FavoritesDialog sortPopup;
	PlaylistDialog modePopup;

	/**
	 * Refreshes the adapter of the first open dialog, checked in the order local, hot, favorites,
	 * playlist. Only that one is refreshed even if several are showing, and none is closed.
	 */
	private void dismissPopups() {
		if (playlistPopup != null && playlistPopup.isShowing()) {
			playlistPopup.refreshAdapter();
		} else if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.refreshAdapter();
		} else if (sortPopup != null && sortPopup.isShowing()) {
			sortPopup.refreshAdapter();
		} else if (modePopup != null && modePopup.isShowing()) {
			modePopup.refreshAdapter();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy keeps PlaybackHub from calling this activity during
		// teardown.
		PlaybackHub.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * A non-null tag makes onCreate show the current song rather than call initPlayback. NEW_TASK
	 * allows a non-activity Context.
	 */
	public static void start(Context context, String tag) {
		Intent intent = new Intent(context, MusicActivity.class);
		if(tag != null) {
			intent.putExtra("tag", tag);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	Handler progressHandler;
	Handler stateHandler;

	private ObjectAnimator coverAnimator;
	/**
	 * True while the user drags the seek bar, so onBufferProgress does not move the thumb under
	 * the finger.
	 */
	private boolean seeking = false;
	class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seeking  = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The value passed is the bar position in seconds, since onProgress set the max in
			// seconds. seeking is cleared only after the command is sent.
			seekPlayback(seekBar.getProgress());
			seeking = false;
		}
	}

	private void seekPlayback(int seekMsec) {
		PlaybackHub.getInstance().sendServiceCommand(seekMsec);
	}

	@Override
	public void onProgress(AVObject music, int maxduration) {
		// A negative length means the song has no "source"; MusicService reports -1 in that case.
		// The title then says the song is not in the library, and toggleRemotePlayback is called.
		if(maxduration < 0) {
			showTitleOnUiThread("当前歌曲未加入曲库");
			PlaybackHub.getInstance().toggleRemotePlayback();
		} else {
			if(topRightText != null) {
				topRightText.setText(CurrentSongManager.getInstance().getListName());
			}

			// Lengths arrive in milliseconds. For example, 215000 becomes 215, which is used for
			// both the end label and the seek bar max.
			int finish_time = maxduration / 1000;
			timeEnd.setText(FormatUtils.formatMinutes(finish_time));
			timeSeekBar.setMax(finish_time);
			descriptionText.setText(music.get("title").toString());
			coverImage.setImageURI(Uri.parse(music.get("bmiddle_pic").toString()));
			if(CollectManager.getInstance().isMusicCollected(music)) {
				collectButton.setImageResource(R.mipmap.videodetail_collect_sel);
			} else {
				collectButton.setImageResource(R.mipmap.videodetail_collect);
			}
		}
	}

	@Override
	public void onBufferProgress(int progress) {
		if(!seeking) {
			// Milliseconds become whole seconds, so 61500 posts 61.
			int seconds = progress / 1000;
			progressHandler.sendEmptyMessage(seconds);
		}
	}

	@Override
	public void onPlaying() {
		playButton.setImageResource(R.mipmap.mv_pause_button);
		// The cover animator is built at first play and only resumed afterwards. pause and resume
		// need API 19, so older devices keep the cover spinning after a pause.
		if(coverAnimator == null) {
			coverAnimator = ObjectAnimator.ofFloat(coverImage, "rotation", 0f, 360f);
			coverAnimator.setDuration(16000);
			coverAnimator.setInterpolator(new LinearInterpolator());
			coverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			coverAnimator.setRepeatMode(ObjectAnimator.RESTART);
			coverAnimator.start();
		} else if(Build.VERSION.SDK_INT >= 19) {
			coverAnimator.resume();
		}

		dismissPopups();
	}

	@Override
	public void onPaused() {
		playButton.setImageResource(R.mipmap.mv_play_button);
		if(coverAnimator != null && Build.VERSION.SDK_INT >= 19) {
			coverAnimator.pause();
		}
		dismissPopups();
	}

	@Override
	public void onStopped() {
		// Routed through stateHandler, which maps -1 to the play icon.
		stateHandler.sendEmptyMessage(-1);
	}

	@Override
	public void onError(AVObject music, String string) {
		// The error text replaces the screen title.
		showTitleOnUiThread(string);
	}
}
