/*
 * Discussion screen for one item. Comments load in pages through CloudApi.queryCommentsForEnglish,
 * with "Comment" as the class name, and are sent through SendClickListener. Tapping the title goes
 * to BackToTopClickListener. A text watcher on the input box, together with the replyTo and
 * replyIndex fields, tracks replying to a chosen comment.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.CommentRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.dialog.ProfileDialog;

import java.util.Date;

public class CommentActivity extends BaseActivity {

    RecyclerView recyclerView;
    CommentRecyclerViewAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    EditText commentEdit;
    ProfileDialog dialog;

    AVObject item;
    boolean loading = false;

    public static void start(Activity activity, AVObject item) {
        Intent intent = new Intent();
        intent.setClass(activity, CommentActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        item = getIntent().getParcelableExtra("item");

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));

        showBackButton();

        TextView topTitle = (TextView) findViewById(R.id.topTtile);
        topTitle.setText("讨论");
        topTitle.setOnClickListener(new BackToTopClickListener(this));

        loadData(true, false);

        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        findViewById(R.id.comment_send).setOnClickListener(new SendClickListener(this));

        recyclerView.setOnScrollListener(new ScrollListener(this));

    }

    /**
     * Both reply fields start unset: replyTo is null and replyIndex is -1.
     */
    AVObject replyTo;
    int replyIndex = -1;

    /** The text that starts the box while a reply is picked. */
    String replyPrefix() {
        // Requires replyTo to be non-null. For example, a userName of "Tom" yields "回复 @Tom：".
        return "回复 @" + replyTo.getString("userName") + "：";
    }

    protected void loadData(boolean refresh, boolean useFilter) {
        // Uses the same paging as the other list screens: the current time for the first page,
        // otherwise the last loaded comment's createdAt.
        Date maxCreatedAt = new Date();
        if (useFilter && adapter != null) {
            AVObject last = adapter.getItem(adapter.getCount() - 1);
            maxCreatedAt = last.getCreatedAt();
        }
        loading = true;
        CloudApi.queryCommentsForEnglish("Comment", item, maxCreatedAt, new LoadCallback(this, refresh));
    }

}
