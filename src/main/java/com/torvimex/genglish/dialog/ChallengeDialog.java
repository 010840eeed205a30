/*
 * Shows one challenge in a dialog and submits the user's answer: for level 5 it is typed text, and
 * for other levels it is a recorded audio file. initView reads the challenge's "level" number to
 * choose which controls to show. It attaches listener classes that are given this dialog, and it
 * starts CloudApi.queryDiscoveryReplies, whose result goes to CommentQueryCallback. confirm is the
 * submit path: level 5 sends the text to saveDiscoveryComment along with commentObject. Other
 * levels check that recordFile exists and is non-empty, then upload it as an AVFile. Most fields
 * are package-private so those helper classes can read and change the recorder, flags and views
 * directly.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.CloudApi;

import java.io.File;
import java.io.IOException;

public class ChallengeDialog extends Dialog {
	private Activity activity;
	AVObject challenge;
	EditText commentEdit;
	ImageView playLocalView;
	private ImageView playNetView;
	ImageView recordView;
	TextView tipsView;
	MediaRecorder recorder;
	MediaPlayer player;
	File recordFile;
	TextView confirmView;
	long recordTime;

	/**
	 * updateTips shows the pause image only when this is 1. stateToText maps 2, 1 and -1 to
	 * labels, and -1 is the starting value.
	 */
	int playState = -1;
	/**
	 * When non-null, confirm rejects text whose trimmed form equals this object's trimmed
	 * "comment" field, and passes the object on to saveDiscoveryComment.
	 */
	AVObject commentObject = null;

	boolean recording = false;
	int progress = 0;
	/**
	 * A Handler built with no arguments is bound to the looper of the thread that constructs the
	 * dialog.
	 */
	final Handler handler = new Handler();
	/**
	 * Built at construction with a reference to this dialog, so it can read and update progress
	 * and the views.
	 */
	Runnable progressTask = new RecordTimerRunnable(this);

	public ChallengeDialog(Activity activity, AVObject challenge) {
		super(activity);
		this.activity = activity;
		this.challenge = challenge;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which initView calls; in the
		// reverse order the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	/**
	 * Returns false after showing a toast when the input is rejected. Returns true once a save or
	 * upload has started, and also when building the AVFile throws, because that exception is
	 * swallowed. The outcome arrives later in ChallengeSaveCallback or ChallengeUploadCallback.
	 */
	final boolean confirm() {
		int level = challenge.getNumber("level").intValue();
		if (level == 5) {
			String content = commentEdit.getText().toString();
			// This check runs on the untrimmed text, so input of only spaces passes it; only the
			// comparison below trims.
			if (TextUtils.isEmpty(content)) {
				showToast("请输入内容！");
				return false;
			}
			if (commentObject != null
					&& content.trim()
							.equals(commentObject.get("comment").toString()
									.trim())) {
				showToast("内容未发生改变！");
				return false;
			}
			hideKeyboard();
			CloudApi.DiscoveryActions.saveDiscoveryComment(content,
					commentObject, challenge, new ChallengeSaveCallback(this));
		} else {
			// This does nothing if recordFile is already set, so repeated submits reuse the same
			// file. If creating the file failed, recordFile stays null and the check below rejects
			// it.
			prepareRecordFile();
			// True means the file is missing or has zero length, so the submit is refused.
			if (checkRecordFile(true)) {
				return false;
			}
			try {
				// The cloud file name is fixed as "Record.mp3", whatever the local file's ".amr"
				// suffix.
				AVFile file = AVFile.withAbsoluteLocalPath("Record.mp3",
						recordFile.getAbsolutePath());
				file.saveInBackground(new ChallengeUploadCallback(this, file));
			} catch (Exception e) {
			}
		}
		return true;
	}

	void updateTips(String text) {
		tipsView.setText(text);
		// The image is derived from playState, so playState must be set before this is called.
		playNetView
				.setImageResource(playState == 1 ? R.mipmap.mv_pause_button
						: R.mipmap.mv_play_button);
	}

	/**
	 * Any value other than 2, 1 or -1 yields an empty string. For example, stateToText(1) returns
	 * the pause label.
	 */
	String stateToText(int playState) {
		String state = "";
		switch (playState) {
		case 2:
			state = "播放";
			break;
		case 1:
			state = "暂停";
			break;
		case -1:
			state = "朗读";
			break;
		default:
			break;
		}
		return state;
	}

	public void initView() {
		View layout = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_challenge, null);
		setContentView(layout);
		TextView contentView = (TextView) layout
				.findViewById(R.id.challenge_content);
		contentView.setText(challenge.get("content").toString());

		commentEdit = (EditText) layout.findViewById(R.id.comment_edit);
		int level = challenge.getNumber("level").intValue();
		// At level 5 only the text field is shown, and playLocalView, playNetView, recordView and
		// tipsView are never looked up, so they stay null.
		if (level == 5) {
			commentEdit.setVisibility(View.VISIBLE);
			layout.findViewById(R.id.challenge_speek).setVisibility(View.GONE);
			layout.findViewById(R.id.challenge_desc).setVisibility(View.GONE);
			commentEdit.setHint("请输入译文");
		} else {
			commentEdit.setVisibility(View.GONE);
			layout.findViewById(R.id.challenge_speek).setVisibility(
					View.VISIBLE);
			layout.findViewById(R.id.challenge_desc).setVisibility(
					View.VISIBLE);
			playLocalView = (ImageView) layout
					.findViewById(R.id.challenge_playlocal);
			playNetView = (ImageView) layout
					.findViewById(R.id.challenge_playnet);
			recordView = (ImageView) layout.findViewById(R.id.challenge_record);
			tipsView = (TextView) layout.findViewById(R.id.challenge_tips);
			playNetView.setOnClickListener(new SpeakClickListener(this));
			playLocalView.setOnClickListener(new PlayClickListener(this));
			recordView.setOnClickListener(new RecordClickListener(this));
		}
		layout.findViewById(R.id.cancel).setOnClickListener(
				new DismissClickListener2(this));
		confirmView = (TextView) layout.findViewById(R.id.confirm);
		confirmView.setOnClickListener(new SubmitClickListener(this));

		// The query is started every time the view is built; CommentQueryCallback receives the
		// result.
		CloudApi.queryDiscoveryReplies(challenge, new CommentQueryCallback(
				this));

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Takes 80% of the screen width, truncated; for example, 1080 px gives 864 px.
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Expects a started, non-null recorder: it stops it, releases it and clears it, then resets
	 * the recording flag and the labels.
	 */
	final void stopRecording() {
		recordView.setImageResource(R.mipmap.mv_record_button);
		tipsView.setText("点击试听");
		recorder.stop();
		recorder.release();
		recorder = null;
		recording = false;
	}

	final void showToast(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Creates the file only once. It uses a "/Like/<challenge objectId>/" folder on external
	 * storage when that is mounted, and the app cache dir otherwise.
	 */
	final void prepareRecordFile() {
		if (recordFile == null) {
			File destFile = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				destFile = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/Like/" + challenge.getObjectId()
						+ "/");
				// The result of mkdirs is ignored. If the folder is still missing, createTempFile
				// below throws an IOException, which leaves recordFile null.
				destFile.mkdirs();
			} else {
				destFile = activity.getCacheDir();
			}
			try {
				// createTempFile inserts a generated part between "recording" and ".amr", so each
				// new dialog gets a distinct file.
				recordFile = File.createTempFile("recording", ".amr", destFile);
			} catch (IOException e) {
			}
		}
	}

	// Returns true when the recording file is missing or, if checkTime is set, still empty.
	boolean checkRecordFile(boolean checkTime) {
		// The missing-file case is checked first, so at most one toast is shown.
		boolean result = false;
		if (recordFile == null || !recordFile.exists()) {
			showToast("文件不存在");
			result = true;
		} else if (checkTime && recordFile.length() <= 0) {
			result = true;
			showToast("请先录音");
		}
		return result;
	}

	protected void hideKeyboard() {
		// peekDecorView returns null before the window has a decor view, and in that case nothing
		// is hidden.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
}
