/*
 * Lists collected entries fetched from the network in a swipe-refresh RecyclerView. onCreate wires
 * the views, starts the first load through loadCollects, and installs refresh and scroll listeners
 * that each receive this activity. Query results go to a CollectLoadCallback that is given the
 * activity and the initLoad flag.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.net.CommentNetApi;
import com.torvimex.genglish.adapter.CollectRecyclerViewAdapter;

import java.util.Date;

public class UserCollectNetActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CollectRecyclerViewAdapter adapter;
    boolean loading = false;

    public static void start(Activity form) {
        Intent intent = new Intent();
        intent.setClass(form, UserCollectNetActivity.class);
        form.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        showBackButton();

        TextView titleText = (TextView) findViewById(R.id.topTtile);
        titleText.setText("云端收藏");
        titleText.setOnClickListener(new CollectTitleClickListener(this));

        loadCollects(true, false);

        refreshLayout.setOnRefreshListener(new CollectNetRefreshListener(this));

        recyclerView.setOnScrollListener(new CollectScrollListener(this));

    }

    protected void loadCollects(boolean initLoad, boolean loadingMore) {
        // The query cursor defaults to now. When loading more with an adapter present, the last
        // item's createdAt is used instead. No adapter is built here, so the first call uses the
        // current time.
        Date lastTime = new Date();
        if (loadingMore && adapter != null) {
            lastTime = adapter.getItem(adapter.getCount() - 1).getCreatedAt();
        }
        // loading is set before the asynchronous query is started.
        loading = true;
        CommentNetApi.queryCollects(lastTime,new CollectLoadCallback(this, initLoad));
    }
}
