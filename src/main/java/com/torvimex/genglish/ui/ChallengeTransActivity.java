/*
 * Screen for one challenge item. It shows the text to translate, lists replies ordered by support
 * count, and sets up the send button according to whether the challenge has ended. Loading goes
 * through CloudApi.DiscoveryActions.queryBySupportCount with a ChallengeTransQueryCallback, and
 * the refresh and scroll listeners call loadData again. deleteComment asks for confirmation before
 * handing the item to DeleteCallback.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ChallengeRecyclerViewAdapter;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.dialog.ConfirmDialog;
import com.torvimex.genglish.helper.FormatUtils;

public class ChallengeTransActivity extends BaseActivity {

    RecyclerView recyclerView;
    ChallengeRecyclerViewAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    AVObject item;

    private TextView transContent;
    private TextView sendButton;

    boolean loading = false;

    public static void start(Activity activity, AVObject item) {
        Intent intent = new Intent();
        intent.setClass(activity, ChallengeTransActivity.class);
        intent.putExtra("item", item);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);
        item = getIntent().getParcelableExtra("item");

        transContent = (TextView) findViewById(R.id.trans_content);
        // The item must carry a "content" field; otherwise toString is called on null and throws.
        transContent.setText(item.get("content").toString());

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showBackButton();
        loadData(true, false);

        refreshLayout.setOnRefreshListener(new ChallengeTransRefreshListener(this));

        sendButton = (TextView) findViewById(R.id.comment_send);
        // An ended challenge only relabels the send button and installs no click listener, so the
        // button cannot start an attempt.
        if (isChallengeOver()) {
            showTitle("挑战记录");
            sendButton.setText("挑战已结束");
        } else {
            showTitle("挑战");
            showRightButton("规则", new ChallengeTransRulesCallback(this));
            // In debug builds the hasChallenged check is skipped, so the label always reads as a
            // first attempt. The same ChallengeTransShowListener is installed either way.
            if (!EnglishApplication.isDebug && AppConfig.getInstance().hasChallenged(item)) {
                sendButton.setText("重新挑战");
            } else {
                sendButton.setText("点我挑战");
            }
            sendButton.setOnClickListener(new ChallengeTransShowListener(this));
        }
        recyclerView.setOnScrollListener(new ChallengeTransScrollListener(this));

    }

    final boolean isChallengeOver() {
        // The challenge is over when "level" is empty according to FormatUtils.isEmpty, or when
        // its number is 0; any other level, such as 2, means it is still open. The emptiness check
        // runs first, so getNumber is not reached for a missing level.
        return FormatUtils.isEmpty(item.get("level")) || item.getNumber("level").intValue() == 0;
    }

    protected void loadData(boolean refresh, boolean useFilter) {
        // -1 is sent for a fresh first page. With useFilter it becomes the last loaded row's
        // supportCount, for example 12, which serves as the paging cursor.
        int supportCount = -1;
        if (useFilter && adapter != null) {
            AVObject last = adapter.getItem(adapter.getCount() - 1);
            supportCount = last.getNumber("supportCount").intValue();
        }
        loading = true;
        CloudApi.DiscoveryActions.queryBySupportCount(item, supportCount, new ChallengeTransQueryCallback(this, refresh));
    }

    /**
     * Only shows a ConfirmDialog. The deletion itself belongs to DeleteCallback, which receives
     * the item and the string.
     */
    void deleteComment(AVObject item, String string) {
        new ConfirmDialog(this, new DeleteCallback(this, item, string))
                .setMessage("点击确定删除你的这条回复，该操作不可撤销！").show();
    }

}
