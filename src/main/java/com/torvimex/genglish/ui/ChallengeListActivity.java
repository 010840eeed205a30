/*
 * Pages through discovery entries in a RecyclerView. onCreate loads the first page, and the
 * refresh and scroll listeners call loadData again. For later pages, the created-at cutoff comes
 * from the last loaded item. When started with an "item" extra the query is scoped to that
 * challenge; otherwise challenge stays null and a different title is shown. Results return through
 * ChallengeListQueryCallback, which receives the refresh flag.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.DiscoveryRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;

import java.util.Date;

public class ChallengeListActivity extends BaseActivity {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    DiscoveryRecyclerViewAdapter adapter;
    AVObject challenge;
    /**
     * Set to true just before each query is issued, marking a load in flight.
     */
    boolean loading = false;

    public static void start(Activity activity, AVObject challenge) {
        Intent intent = new Intent();
        intent.setClass(activity, ChallengeListActivity.class);
        intent.putExtra("item", challenge);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        if (getIntent().hasExtra("item")) {
            challenge = getIntent().getParcelableExtra("item");
            showTitle("挑战列表");
        } else {
            showTitle("我的历史挑战");
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showBackButton();
        loadData(true, false);

        refreshLayout.setOnRefreshListener(new ChallengeListRefreshListener(this));
        recyclerView.setOnScrollListener(new ChallengeListScrollListener(this));
    }

    protected void loadData(boolean refresh, boolean useFilter) {
        // Defaults to now for the first page. With useFilter, the cutoff becomes the createdAt of
        // the last adapter item; for example, if the last row was created at 10:05, the next query
        // uses 10:05 as its bound.
        Date max = new Date();
        if (useFilter && adapter != null) {
            // getCount() - 1 expects the adapter to hold at least one item. An empty adapter would
            // be asked for index -1.
            AVObject last = adapter.getItem(adapter.getCount() - 1);
            max = last.getCreatedAt();
        }
        loading = true;
        CloudApi.queryDiscoveries(challenge, max, new ChallengeListQueryCallback(this, refresh));
    }

}
