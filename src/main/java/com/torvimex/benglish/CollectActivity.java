/*
 * Lists the user's saved items from a store keyed by the Status class, loaded by CollectLoadTask.
 * Pulling from the header reloads with clearing, pulling from the footer loads more, and the first
 * load clears. Tapping an item that is not plain text opens the first part of its split content in
 * WebActivity; plain-text items do nothing.
 */
package com.torvimex.benglish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.benglish.adapter.NoRecycleAdapter;
import com.torvimex.benglish.settings.ClassKeyedPrefs;
import com.torvimex.benglish.util.EventLogger;
import com.torvimex.status.Status;

public class CollectActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListener {

	private CollectLoadTask loadTask;
	ClassKeyedPrefs store = new ClassKeyedPrefs(Status.class);
	PullToRefreshListView pullListView;
	NoRecycleAdapter adapter;

	/**
	 * Each call replaces loadTask, so onDestroy cancels only the most recent load.
	 */
	private void loadData(boolean clear, boolean loadMore) {
		loadTask = new CollectLoadTask(CollectActivity.this, clear, loadMore);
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);

		// 顶部导航栏
		showTitle("收藏夹");
		showBackButton();

		// 内容列表
		pullListView = (PullToRefreshListView) findViewById(R.id.article_listview);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		pullListView.setOnRefreshListener(this);
		pullListView.enableEmptyView();
		pullListView.setEmptyText("空空如也");
		loadData(true, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (adapter != null) {
			// The logged items are those in the adapter at destruction; an empty list logs
			// nothing.
			if (adapter.getCount() > 0) {
				EventLogger.log("like", adapter.getItems());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Status item = (Status) adapter.getItem(position);
		if (!item.isPlainText()) {
			WebActivity.start(CollectActivity.this, item.splitParts()[0], false);
		}
	}

}
