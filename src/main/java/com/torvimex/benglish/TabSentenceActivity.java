/*
 * Shows a pull-to-refresh list of image Status items loaded by TabSentenceLoadTask. It handles
 * header refresh and footer load-more like TabMusicActivity, but has no channel id. initSpeech
 * runs after the first load starts. On destroy it saves the id of the furthest row seen instead of
 * a page number, drops the adapter and cancels the newest load.
 */
package com.torvimex.benglish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.benglish.adapter.ImageListAdapter;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.status.Status;

public class TabSentenceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListener {

	PullToRefreshListView pullListView;
	ImageListAdapter adapter;
	private TabSentenceLoadTask loadTask;
	int pageSize = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sentence);
		showTitle("美句佳赏");

		pullListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);

		pullListView.pullLoadEnabled = true;
		pullListView.setOnRefreshListener(this);

		loadData(false, false);
		initSpeech();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			int lastIndex = adapter.maxPosition;
			// The bound check comes before getItem. For example, with row 7 of 10 seen, that row's
			// statusId is saved under "lastIndex".
			if (lastIndex >= 0 && lastIndex <= adapter.getCount() - 1) {
				Status statusLisEntity = (Status) adapter
						.getItem(lastIndex);
				SettingsStore.putString("lastIndex", statusLisEntity.statusId);
			}
		}
		// Dropped only after its furthest row has been read for saving.
		adapter = null;

		if (loadTask != null) {
			loadTask.cancel(true);
		}

	}

	final void loadData(boolean isRefresh, boolean loadMore) {
		loadTask = new TabSentenceLoadTask(this, isRefresh, loadMore);
		loadTask.execute();
	}

	@Override
	public final void onRefresh() {
		// A header pull means refresh; any other pull loads the next page.
		if (pullListView.isPullFromHeader()) {
			loadData(true, false);
		} else {
			loadData(false, true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
