/*
 * Lists the user's comments with pull-to-refresh and scroll paging. loadComments sets the loading
 * flag and hands each cloud result to a callback object that holds this activity and the reset
 * choice.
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
import com.torvimex.genglish.adapter.CommentRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;

import java.util.Date;

/**
 * 我的评论
 */
public class UserCommentActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CommentRecyclerViewAdapter adapter;
    boolean loading = false;

    public static void start(Activity from){
        Intent intent = new Intent();
        intent.setClass(from, UserCommentActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        showBackButton();
        TextView topTitle = (TextView) findViewById(R.id.topTtile);
        topTitle.setText("我的评论");
        topTitle.setOnClickListener(new CommentScrollTopClickListener(this));
        // The first load runs before the refresh and scroll listeners are set; adapter is still
        // null, so it starts from the current time.
        loadComments(true,false);

        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        recyclerView.setOnScrollListener(new CommentScrollListener(this));
    }

    /**
     * 加载评论
     * @param reset 是否重置数据,false的话就是后面追加数据
     * @param top 为true时从已加载的最后一条之后继续加载,否则从当前时间开始加载
     */
    protected void loadComments(boolean reset,boolean top){
        Date date = new Date();
        // The adapter check keeps the very first paging request, made before any result has
        // arrived, on the current time.
        if(top){
            if(adapter!=null){
                date = adapter.getItem(adapter.getCount()-1).getCreatedAt();
            }
        }

        loading = true;
        CloudApi.queryUserComments(date,new CommentLoadCallback(this,reset));
    }
}
