/*
 * Shows the user's collected items from CollectManager in one list, either the sentences or
 * everything else, depending on showSentences. loadCollection filters the collection, builds a new
 * adapter of the matching kind with its own item listener, and toggles the empty-state view.
 * onCreate wires the title, the two tab buttons and pull-to-refresh to listener objects that
 * receive this activity, then does the first load.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ArticleRecyclerViewAdapter;
import com.torvimex.genglish.adapter.SentenceRecyclerViewAdapter;
import com.torvimex.genglish.helper.CollectManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class UserCollectActivity extends BaseActivity {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    View leftButton;
    View rightButton;

    /**
     * Read by loadCollection on every call; true picks rows whose class name is Sentence, and
     * false picks all others.
     */
    boolean showSentences = true;//当前显示美句

    /**
     * 启动我的收藏
     * @param from 来自
     */
    public static void start(Activity from){
        Intent intent = new Intent();
        intent.setClass(from, UserCollectActivity.class);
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
        topTitle.setText("我的收藏");
        topTitle.setOnClickListener(new CollectScrollTopClickListener(this));
        findViewById(R.id.top_tab).setVisibility(View.VISIBLE);
        leftButton = findViewById(R.id.top_left);
        leftButton.setOnClickListener(new CollectLightThemeClickListener(this));
        rightButton = findViewById(R.id.top_right);
        rightButton.setOnClickListener(new CollectDarkThemeClickListener(this));

        refreshLayout.setOnRefreshListener(new CollectRefreshListener(this));
        loadCollection();
    }

    final void loadCollection(){
        List<AVObject> original = CollectManager.getInstance().getCollectedFiles();
        List<AVObject> current = new ArrayList<>();
        // Example: with three Sentence objects and two of another class, showSentences true lists
        // the three and false lists the two.
        for(AVObject obj : original){
            if(obj.getClassName().equals("Sentence")){
                if(showSentences){
                    current.add(obj);
                }
            }else{
                if(!showSentences){
                    current.add(obj);
                }
            }
        }

        // A new adapter replaces the old one on each load, so a refresh rebuilds the whole list
        // from the collection.
        if(showSentences){
            SentenceRecyclerViewAdapter adapter = new SentenceRecyclerViewAdapter(current,new CollectItemListener(this));
            recyclerView.setAdapter(adapter);

        }else{
            ArticleRecyclerViewAdapter adapter = new ArticleRecyclerViewAdapter(current,new CollectItemActionListener(this));
            recyclerView.setAdapter(adapter);
        }

        // The empty container shows only when the filtered list has no rows, even if the
        // collection holds items of the other kind.
        if(current.size()>0) {
            findViewById(R.id.emptyContainer).setVisibility(View.GONE);
        }else{
            findViewById(R.id.emptyContainer).setVisibility(View.VISIBLE);
        }
    }
}
