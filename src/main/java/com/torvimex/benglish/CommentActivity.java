package com.torvimex.benglish;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.core.net.task.BindTask;
import com.core.share.EventBus;
import com.core.share.ShareCallback;
import com.core.ui.account.AccountBinding;
import com.core.ui.view.pull2refresh.PullToRefreshListView;
import com.core.ui.view.pull2refresh.PullToRefreshListener;
import com.torvimex.benglish.adapter.CommentAdapter;
import com.torvimex.social.weibo.model.ArticleItem;
import com.torvimex.social.weibo.model.Comment;

public class CommentActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, ShareCallback, PullToRefreshListener {

	private CommentLoadTask loadTask;
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this be started from a Context that is not an Activity.
	 */
	public static void start(Context context, ArticleItem status) {
		Intent intent = new Intent(context, CommentActivity.class);
		intent.putExtra("status", status);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	PendingTask pendingTask;
	PullToRefreshListView pullListView;
	CommentAdapter adapter;
	EditText commentInput;
	protected int selectionStart;

	ArticleItem status;
	protected Comment selectedComment;

	@Override
	public final void onBind(int type, AccountBinding binder) {
		new BindTask(binder).execute();
	}

	@Override
	public final void onRefresh() {
		if (pullListView.isPullFromHeader()) {
			loadComments(true, false);
		} else {
			loadComments(false, true);
		}
	}

	/**
	 * Share callbacks need no action on this screen.
	 */
	@Override
	public final void onShareFinished(String infomation) {
	}

	@Override
	public final void onShareResult(int accountType, String infomation) {
	}

	protected final void loadComments(boolean clear, boolean loadMore) {
		loadTask = new CommentLoadTask(CommentActivity.this, clear, loadMore);
		loadTask.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		status = (ArticleItem) getIntent().getSerializableExtra("status");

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
		findViewById(R.id.commit).setOnClickListener(new SendClickListener(this));
		// The first load neither clears nor pages. Pulls then go through onRefresh.
		loadComments(false, false);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		EventBus.getInstance().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
		}
		if (pendingTask != null) {
			loadTask.cancel(true);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedComment = (Comment) adapter.getItem(position);
		// Starts a reply by prefilling "回复 @name：" and putting the cursor after it. selectionStart
		// keeps the prefix length, which is 5 plus the length of the user name.
		String addition = "回复 @" + selectedComment.userName + "：";
		selectionStart = addition.length();
		commentInput.setText(addition);
		commentInput.setSelection(addition.length());
		commentInput.requestFocus();
		EditText editText = commentInput;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though focus came from code rather than a tap.
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
	}
}
