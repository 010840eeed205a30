package com.torvimex.benglish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.data.remote.model.ArticleItem;
import com.torvimex.benglish.adapter.SentenceAdapter;
import com.torvimex.benglish.util.Prefs;

public class TabSentenceActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListener {

	PullToRefreshListView pullRefreshList;
	SentenceAdapter adapter;
	private SentenceLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showTitle("美句佳赏");

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView = (ListView) pullRefreshList.getRefreshableView();
		listView.setOnItemClickListener(this);

		pullRefreshList.pullLoadEnabled = true;
		pullRefreshList.setOnRefreshListener(this);

		loadList(false, false);
		initSpeech();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			int lastIndex = adapter.currentIndex;
			if (lastIndex >= 0 && lastIndex <= adapter.getCount() - 1) {
				ArticleItem statusLisEntity = (ArticleItem) adapter
						.getItem(lastIndex);
				Prefs.putValue("lastIndex", statusLisEntity.id);
			}
		}
		adapter = null;

		if (loadTask != null) {
			loadTask.cancel(true);
		}

	}

	private void loadList(boolean isRefresh, boolean loadMore) {
		loadTask = new SentenceLoadTask(this, isRefresh, loadMore);
		loadTask.execute();
	}

	@Override
	public final void ensureLoadingView() {
		if (pullRefreshList.isPullDown()) {
			loadList(true, false);
		} else {
			loadList(false, true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
