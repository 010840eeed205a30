/*
 * Shows a pull-to-refresh list of Status items for one channel, loaded page by page by
 * TabMusicLoadTask. A pull from the header refreshes and a pull from the footer loads more.
 * getChannelId is the hook that subclasses override; it also keys the saved page and sets the
 * music flag sent to WebActivity. On destroy the page of the furthest row seen is saved and the
 * newest load is cancelled.
 */
package com.torvimex.benglish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.benglish.adapter.TextListAdapter;
import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.status.Status;

public class TabMusicActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListener {

	protected String getChannelId() {
		return "2629706930";
	};

	PullToRefreshListView pullListView;
	TextListAdapter adapter;
	private TabMusicLoadTask loadTask;
	int currentPage;
	int pageSize = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sentence);
		showTitle("最动听");

		pullListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);

		pullListView.pullLoadEnabled = true;
		pullListView.setOnRefreshListener(this);

		// The first load is neither a refresh nor a load-more.
		loadData(false, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			int lastIndex = adapter.maxPosition;
			// maxPosition is used only when it is a valid row index. With pageSize 20, row 45
			// stores page 45 / 20 + 1 = 3 and row 19 stores page 1.
			if (lastIndex >= 0 && lastIndex <= adapter.getCount() - 1) {
				// The page of the last row seen, read back by TabMusicLoadTask.
				SettingsStore.putInt("page" + getChannelId(),
						lastIndex / pageSize + 1);
			}
		}

		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Status entity = (Status) adapter.getItem(position);

		// Only the first splitParts entry goes to WebActivity; music is on only for this class's
		// own channel id, so TabLongStoryActivity opens pages with it off.
		WebActivity.start(this, entity.splitParts()[0],
				getChannelId().equals("2629706930"));
	}

	final void loadData(boolean isRefresh, boolean loadMore) {
		// Each call replaces loadTask, so onDestroy can cancel only the newest task.
		loadTask = new TabMusicLoadTask(this, isRefresh, loadMore);
		loadTask.execute();
	}

	@Override
	public final void onRefresh() {
		if (pullListView.isPullFromHeader()) {
			loadData(true, false);
		} else {
			loadData(false, true);
		}
	}
}
