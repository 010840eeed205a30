/*
 * List screen for long articles, built on com.torvimex.english.BaseActivity rather than the le
 * package's own base class. onCreate wires the buttons, places the side button column from the
 * saved reading setting and starts ArticleLoadTask. Pull-to-refresh runs ArticleRefreshTask, and
 * stepping near the end or the list's own load-more runs ArticleLoadMoreTask, each given this
 * activity.
 */
package com.torvimex.le;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.ui.view.RefreshListener;
import com.core.ui.view.RenrenPull2RefreshListView;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.EnglishListItemClickListener;
import com.torvimex.english.adapter.ImageListAdapter;
import com.torvimex.le.task.article.ArticleLoadMoreTask;
import com.torvimex.le.task.article.ArticleLoadTask;
import com.torvimex.le.task.article.ArticleRefreshTask;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public class EnglishListActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, RefreshListener{

	/**
	 * 数据列表控件
	 */
	public RenrenPull2RefreshListView listView;

	/**
	 * 标题
	 */
	public TextView titleView;

	/**
	 * 内容列表数据源
	 */
	public ImageListAdapter adapter;

	/**
	 * 左右按钮层
	 */
	private LinearLayout sideLayout;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_english_list);


		sideLayout = (LinearLayout) findViewById(R.id.side);

		listView = (RenrenPull2RefreshListView) findViewById(R.id.content_list);

		titleView = (TextView) findViewById(R.id.title_text);

		findViewById(R.id.menu).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.title_text).setOnClickListener(this);

		findViewById(R.id.btn_right).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnLongClickListener(this);

		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnLongClickListener(this);

		// Taps on a row are handled by EnglishListItemClickListener.
		listView.getListView().setOnItemClickListener(new EnglishListItemClickListener(this));
		
		
		titleView.setText("长篇美文");
		

		// 外观设置
		int position = ReadSetActivity.loadPosition(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideLayout.getLayoutParams();
		// 0 aligns the side column left, 1 right, 2 hides it; other values leave the layout's own
		// placement.
		switch (position) {
		case 0:
			sideLayout.setVisibility(View.VISIBLE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case 1:
			sideLayout.setVisibility(View.VISIBLE);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case 2:
			sideLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		sideLayout.requestLayout();
		
		listView.setRefreshListener(this);
		// The first page loads as soon as the layout is wired; refresh and load-more come later
		// from the list's callbacks.
		new ArticleLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		
		case R.id.menu:
			// On this screen the menu button calls WebChatHelper's fanUs and the feedback button
			// just finishes the activity.
			WebChatHelper.getInstance(this).fanUs();
			break;

		case R.id.feedback:
			finish();
			break;

			// 下一句
		case R.id.btn_right:
			listView.nextItem();

			ListView mlist = listView.getListView();
			ListAdapter adapter = mlist.getAdapter();
			// Loads more once the last visible row is within three of the end, for example
			// position 27 of 30 rows.
			if (adapter != null && mlist.getLastVisiblePosition() >= mlist.getCount() - 3) {
				onLoadMore();
			}
			break;

			// 上一句
		case R.id.btn_left:
			listView.previousItem();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		switch (id) {

		case R.id.btn_right:
			listView.scrollToBottom();
			break;

		case R.id.btn_left:
			listView.scrollToTop();
			break;

		default:
			break;
		}
		// False lets the release after a long press still count as a click, so the list also steps
		// one item.
		return false;
	}
	
	@Override
	public final void onSwipeDown() {
		// Swipes have no effect on this screen.
		;
	}

	@Override
	public final void onSwipeUp() {
		;
	}
	
	@Override
	public final void onRefresh() {
		new ArticleRefreshTask(this).execute();
	}

	@Override
	public final void onLoadMore() {
		// The static loading flag on ArticleLoadMoreTask keeps overlapping load-more requests from
		// starting.
		if (!ArticleLoadMoreTask.loading) {
			new ArticleLoadMoreTask(this).execute();
		}
	}
}
