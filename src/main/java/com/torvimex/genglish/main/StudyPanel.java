/*
 * Main-screen controller whose package-private fields are shared with LoadThread, ReloadThread,
 * LoadProgressHandler and RefreshHandler: the threads fill or replace items and set loading, and
 * post message codes that the handlers turn into label and progress changes. The constructor shows
 * what OfflineWeiboDao already holds. The toggle button flips playing and notifies
 * ListenerRegistry with the list, or, when the list is empty and the network check passes, starts
 * a LoadThread; the reload button clears a non-empty list through ReloadThread.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvimex.genglish.HistoryActivity;
import com.torvimex.genglish.R;
import com.torvimex.genglish.db.OfflineWeiboDao;
import com.torvimex.genglish.auth.ListenerRegistry;
import com.torvimex.genglish.image.ImageLoader;
import com.torvimex.genglish.image.NetworkChecker;
import com.torvimex.le.EnglishListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the main study screen: a play/pause button, a status line and a progress bar, backed by
 * the list stored through OfflineWeiboDao. Every click is ignored while a LoadThread or ReloadThread is
 * running.
 */
public final class StudyPanel implements View.OnClickListener {

	Activity activity;
	TextView toggleButton;
	TextView statusText;
	ProgressBar progressBar;

	private String playLabel;
	private String pauseLabel;
	private String emptyLabel;
	private String countFormat;
	private boolean playing = false;
	String idleStatus;
	String loadingLabel;
	String refreshLabel;

	/**
	 * Sent as the page size of each LoadThread timeline request.
	 */
	int pageSize = 50;
	List items = new ArrayList();
	/**
	 * Set true by LoadThread and ReloadThread while they run and false when they finish.
	 */
	boolean loading;
	/**
	 * Both handlers are built with the panel, so they bind to the looper of the thread running the
	 * constructor, and messages from the background threads are handled there.
	 */
	Handler loadHandler = new LoadProgressHandler(this);
	ImageLoader recorder;
	String noMoreLabel;
	String endLabel;
	Handler refreshHandler = new RefreshHandler(this);

	public StudyPanel(Activity a) {
		activity = a;
		toggleButton = (TextView) activity.findViewById(R.id.main_btn_toggle);
		statusText = (TextView) activity.findViewById(R.id.main_btn_reload);
		progressBar = (ProgressBar) activity.findViewById(R.id.main_progressbar);

		toggleButton.setOnClickListener(this);
		statusText.setOnClickListener(this);
		activity.findViewById(R.id.main_btn_history).setOnClickListener(this);
		activity.findViewById(R.id.main_btn_data).setOnClickListener(this);
		playLabel = activity.getResources().getString(R.string.main_label_play);
		pauseLabel = activity.getResources().getString(R.string.main_label_pause);
		emptyLabel = activity.getResources().getString(R.string.main_label_empty);
		countFormat = activity.getResources().getString(R.string.main_list_count);
		idleStatus = activity.getResources().getString(R.string.main_list_idle);
		loadingLabel = activity.getResources().getString(R.string.main_list_loading);
		refreshLabel = activity.getResources().getString(R.string.main_list_refresh);
		noMoreLabel = activity.getResources().getString(R.string.main_toast_nomore);
		endLabel = activity.getResources().getString(R.string.main_list_noMore);

		OfflineWeiboDao dao = new OfflineWeiboDao(activity);
		dao.open();
		// The stored rows replace the initial empty list before any click can start a thread.
		List items2 = dao.loadAll();
		dao.close();
		items = items2;
		updateList(items);
		recorder = ImageLoader.getInstance(a);
	}

	/**
	 * With 7 items the toggle shows the play label, the status shows countFormat filled with 7,
	 * and progress is full; with none, the empty label, idle status and zero progress.
	 */
	final void updateList(List items2) {
		progressBar.setIndeterminate(false);
		if (items2.size() > 0) {
			toggleButton.setText(playLabel);
			statusText.setText(String.format(countFormat, items2.size()));
			progressBar.setProgress(100);
		} else {
			toggleButton.setText(emptyLabel);
			statusText.setText(idleStatus);
			progressBar.setProgress(0);
		}
	}

	public final List getItems() {
		return items;
	}

	public final boolean isPlaying() {
		return this.playing;
	}
	
	/**
	 * Sets playing without notifying ListenerRegistry, unlike the toggle click.
	 */
	public final void startPlaying(){
		this.playing = true;
		toggleButton.setText(playing ? pauseLabel : playLabel);
	}

	@Override
	public final void onClick(View v) {
		if (loading) {
			return;
		}
		switch (v.getId()) {
		case R.id.main_btn_data:
			activity.startActivity(new Intent(activity, EnglishListActivity.class));
			break;
		case R.id.main_btn_history:
			HistoryActivity.launch(activity);
			break;
		case R.id.main_btn_reload:
			// With items present, reload clears them in the background. With none, listeners are
			// only told to reload.
			if (items != null && items.size() > 0) {
				new ReloadThread(this).start();
			} else {
				ListenerRegistry.getInstance().notifyReload();
			}
			break;
		case R.id.main_btn_toggle:
			if (items != null && items.size() > 0) {
				playing = !playing;
				ListenerRegistry.getInstance().notifyLoaded(playing, items);
				toggleButton.setText(playing ? pauseLabel : playLabel);
			} else {
				// A LoadThread starts only when ensureConnected returns true.
				if (NetworkChecker.getInstance(activity).ensureConnected(toggleButton)) {
					new LoadThread(this).start();
				}
			}
			break;
		}
	}
}
