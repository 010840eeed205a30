package com.torvimex.benglish;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.data.remote.model.ArticleItem;
import com.torvimex.benglish.adapter.MusicAdapter;
import com.torvimex.benglish.util.Prefs;

public class TabMusicActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshListener {

	protected String startFrameAnimation() {
		return "2629706930";
	};

	PullToRefreshListView pullRefreshList;
	MusicAdapter adapter;
	private MusicLoadTask loadTask;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showTitle("最动听");

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_listview);
		listView = (ListView) pullRefreshList.getRefreshableView();
		listView.setOnItemClickListener(this);

		pullRefreshList.pullLoadEnabled = true;
		pullRefreshList.setOnRefreshListener(this);

		loadList(false, false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (adapter != null) {
			int lastIndex = adapter.currentIndex;
			if (lastIndex >= 0 && lastIndex <= adapter.getCount() - 1) {
				ArticleItem statusLisEntity = (ArticleItem) adapter
						.getItem(lastIndex);
				Prefs.putValue(
						"lastIndex" + startFrameAnimation(),
						statusLisEntity.id);
			}
		}

		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		ArticleItem entity = (ArticleItem) adapter.getItem(position);

		WebActivity.start(this, entity.getUrls()[0],
				startFrameAnimation().equals("2629706930"));
	}

	private void loadList(boolean isRefresh, boolean loadMore) {
		loadTask = new MusicLoadTask(this, isRefresh, loadMore);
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
}
