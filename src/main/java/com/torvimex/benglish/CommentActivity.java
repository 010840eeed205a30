/*
 * Shows the comments of one Status, passed as the serializable "status" extra, and takes new
 * comments from a bottom input box. LoadCommentsTask fills the list, a header pull reloading with
 * clearing and a footer pull loading more. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, where the load and any pending post task are also cancelled. Tapping a
 * comment turns the input into a reply addressed to its author.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.core.common.EventBus;
import com.core.common.ShareCallback;
import com.core.social.SocialTask;
import com.core.ui.account.AuthToken;
import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.benglish.adapter.MentionAdapter;
import com.torvimex.status.Comment;
import com.torvimex.status.Status;

public class CommentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ShareCallback, PullToRefreshListener {

	private LoadCommentsTask loadTask;
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context such as the
	 * application.
	 */
	public static void start(Context context, Status status) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("status", status);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	PostCommentTask pendingTask;
	PullToRefreshListView pullListView;
	MentionAdapter adapter;
	EditText commentInput;
	protected int selectionStart;

	Status status;
	protected Comment selectedComment;

	@Override
	public final void onAuthorized(int type, AuthToken binder) {
		// The token from authorization is handed to a new SocialTask and executed.
		new SocialTask(binder).execute();
	}

	@Override
	public final void onRefresh() {
		if (pullListView.isPullFromHeader()) {
			loadComments(true, false);
		} else {
			loadComments(false, true);
		}
	}

	@Override
	public final void onMessage(String infomation) {
	}

	@Override
	public final void onNameFetched(int accountType, String infomation) {
	}

	protected final void loadComments(boolean clear, boolean loadMore) {
		loadTask = new LoadCommentsTask(CommentActivity.this, clear, loadMore);
		loadTask.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bactivity_comment);
		status = (Status) getIntent().getSerializableExtra("status");

		// 顶部导航
		showTitle("评论");
		showBackButton();
		// 内容列表
		pullListView = (PullToRefreshListView) findViewById(R.id.article_listview);
		listView = (ListView) pullListView.getRefreshableView();
		listView.setOnItemClickListener(this);
		commentInput = (EditText) findViewById(R.id.comment_input);
		pullListView.setOnRefreshListener(this);

		// 底部输入框
		findViewById(R.id.commit).setOnClickListener(new CommentClickListener(this));
		// The first load neither clears nor loads more.
		loadComments(false, false);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(this);
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Prefills the reply prefix and stores its length in selectionStart: for a user named Tom
		// the prefix "回复 @Tom：" is 8 characters, so the cursor lands at 8; SHOW_FORCED then opens
		// the soft keyboard on the focused input.
		selectedComment = (Comment) adapter.getItem(position);
		String addition = "回复 @" + selectedComment.userName + "：";
		selectionStart = addition.length();
		commentInput.setText(addition);
		commentInput.setSelection(addition.length());
		commentInput.requestFocus();
		EditText editText = commentInput;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}
}
