/*
 * Search screen that fetches results for one content type from CloudApi, page by page. start
 * passes the type as an extra that overrides the "Sentence" default. The search button and
 * pull-to-refresh are wired to their own listener classes. Scrolling near the end calls loadData,
 * whose results arrive in SearchResultCallback.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;

import java.util.Date;

public class SearchActivity extends BaseActivity {
	BaseRecyclerViewAdapter adapter;
	RecyclerView recyclerView;
	SwipeRefreshLayout refreshLayout;
	EditText searchEdit;
	String keyword;
	String searchType = "Sentence";
	boolean loading = false;

	public static void start(Activity activity, String type) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		recyclerView = (RecyclerView) findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// getStringExtra gives null when the activity is launched without "type", and that null
		// overwrites the default.
		searchType = getIntent().getStringExtra("type");
		showBackButton();
		searchEdit = (EditText) findViewById(R.id.search_edit);
		findViewById(R.id.search_btn).setOnClickListener(new SearchButtonClickListener(this));

		refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
				int totalItemCount = recyclerView.getLayoutManager().getItemCount();
				int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
						.findFirstVisibleItemPosition();
				// Loads more once scrolling settles with the last visible row within two of the
				// end. For example, with the first visible row at 15, 5 rows visible and 22 items,
				// 20 >= 20, so more are loaded.
				boolean loadMore = (firstVisibleItem + visibleItemCount >= totalItemCount - 2) && (visibleItemCount > 0)
						&& (newState == RecyclerView.SCROLL_STATE_IDLE);
				// The loading flag stops a second request while one is pending.
				if (loadMore && !loading) {
					loadData(false, true);
				}
			}
		});
	}

	protected void loadData(final boolean isLoadCache, final boolean loadMore) {
		Date date = new Date();
		// More pages are keyed by the creation date of the last loaded item; a fresh load uses the
		// current time.
		if (loadMore && adapter != null) {
			int lastIndex = adapter.getCount() - 1;
			date = adapter.getItem(lastIndex).getCreatedAt();
		}
		// Set before the request is sent, so the scroll listener cannot start another one.
		loading = true;
		CloudApi.searchContentOrTitle(searchType, keyword, date, new SearchResultCallback(this, isLoadCache));
	}
}
