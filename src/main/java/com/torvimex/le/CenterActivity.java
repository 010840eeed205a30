/*
 * Main content screen: a pull-to-refresh list of the selected channel, with side buttons for
 * stepping through items. Data is loaded by tasks that each take this activity and the static
 * selectedIndex: ChannelLoadTask on a channel change or option 0, RefreshTask for pull-to-refresh
 * and the other options, and LoadMoreTask near the end of the list. ChannelSelector and
 * ReadSettingsManager hold this activity as their listener until onDestroy clears both and resets
 * selectedIndex to -1. Scroll callbacks post RefreshRunnable when ScrollHelper's expanded state
 * must change.
 */
package com.torvimex.le;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.ui.view.PopupHelper;
import com.core.ui.view.RefreshListener;
import com.core.ui.view.RenrenPull2RefreshListView;
import com.torvimex.le.adapter.ContentAdapter;
import com.torvimex.le.helper.ChannelSelector;
import com.torvimex.le.helper.OnChannelSelectedListener;
import com.torvimex.le.helper.ScrollHelper;
import com.torvimex.le.task.ChannelLoadTask;
import com.torvimex.le.task.LoadMoreTask;
import com.torvimex.le.task.RefreshTask;
import com.torvimex.le.task.SortSetting;
import com.torvimex.le.view.OnOptionSelectedListener;
import com.torvimex.le.view.OptionPopup;

public class CenterActivity extends BaseActivity implements
		View.OnClickListener, View.OnLongClickListener, RefreshListener, OnOptionSelectedListener,
		OnChannelSelectedListener, OnSidePositionListener {
	/**
	 * 数据列表控件
	 */
	public RenrenPull2RefreshListView listView;

	/**
	 * 标题
	 */
	public TextView titleView;

	/**
	 * 当前选择
	 */
	public static int selectedIndex = -1;

	/**
	 * 内容列表数据源
	 */
	public ContentAdapter adapter;

	/**
	 * 左右按钮层
	 */
	private LinearLayout sideLayout;

	RelativeLayout rootLayout;
	

	private void scheduleRefresh() {
		// The Handler binds to the calling thread's looper, so the runnable runs after the current
		// callback returns.
		new Handler().post(new RefreshRunnable(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_center);
		
		rootLayout = (RelativeLayout) findViewById(R.id.root_scroller);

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

		// 外观设置
		int position = ReadSetActivity.loadPosition(this);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideLayout
				.getLayoutParams();
		// The position comes from ReadSetActivity: 0 pins the button column left, 1 right, 2 hides
		// it; other values keep the layout's own placement.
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
		ChannelSelector.getInstance().setListener(this);
		ReadSettingsManager.getInstance().listener = this;

		// 默认频道
		int index = 3;
		// Since selectedIndex starts at -1 and onDestroy resets it, a first creation passes the
		// check in onChannelSelected and loads channel 3.
		this.onChannelSelected(index);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ChannelSelector.getInstance().clearListener();
		ReadSettingsManager.getInstance().listener = null;
		// Without this reset, a recreated activity would ask for the same channel and
		// onChannelSelected would skip the load.
		CenterActivity.selectedIndex = -1;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {

		case R.id.menu:
			OptionPopup.getInstance(this).show(
					new String[] { "最新", "最热", "最冷" }, findViewById(R.id.menu), this);
			break;

		case R.id.feedback:
			PopupHelper mh = PopupHelper.getInstance(getApplicationContext());
			mh.show();
			break;

		// 下一句
		case R.id.btn_right:
			listView.nextItem();
			onScrollDown();
			
			ListView mlist = listView.getListView();
			ListAdapter adapter = mlist.getAdapter();
			// Prefetches when the last visible row is within three of the end: with 20 rows, a
			// last visible position of 17 or more triggers onLoadMore.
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
		// Returning false lets the release after a long press still count as a click, so the list
		// also steps one item.
		return false;
	}

	@Override
	public final void onScrollDown() {
		// While ScrollHelper.animating is true, scroll callbacks return at once; the flag is set
		// before posting, so repeated events in one gesture schedule one refresh.
		if (ScrollHelper.animating) return;
		if (ScrollHelper.isExpanded(rootLayout)) {
			ScrollHelper.animating = true;
			scheduleRefresh();
		}
	}

	@Override
	public final void onScrollUp() {
		if (ScrollHelper.animating) return;
		if (!ScrollHelper.isExpanded(rootLayout)) {
			ScrollHelper.animating = true;
			scheduleRefresh();
		}
	}
	
	@Override
	public final void onRefresh() {
		// 刷新
		new RefreshTask(this, CenterActivity.selectedIndex)
				.execute(SortSetting.current);
	}

	@Override
	public final boolean onOptionSelected(final int id) {
		// Option 0 reloads through ChannelLoadTask; any other option id is passed to RefreshTask
		// as its argument.
		if (id == 0) {
			new ChannelLoadTask(this, CenterActivity.selectedIndex).execute(id);
		} else {
			new RefreshTask(this, CenterActivity.selectedIndex).execute(id);
		}
		return true;
	}

	@Override
	public final void onLoadMore() {
		// Skipped while the static LoadMoreTask.loading flag is set, so repeated taps near the end
		// do not start parallel loads.
		if (!LoadMoreTask.loading) {
			new LoadMoreTask(this, CenterActivity.selectedIndex).execute();
		}
	}

	@Override
	public final void onChannelSelected(int index) {
		if (CenterActivity.selectedIndex != index) {
			CenterActivity.selectedIndex = index;
			new ChannelLoadTask(this, CenterActivity.selectedIndex).execute();
		}
	}

	@Override
	public final void onSidePositionChanged(int space) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sideLayout
				.getLayoutParams();
		switch (space) {
		case 0:
			sideLayout.setVisibility(View.VISIBLE);
			// addRule with 0 removes the opposite alignment first, so left and right are never
			// both set when the position changes at runtime.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			break;
		case 1:
			sideLayout.setVisibility(View.VISIBLE);
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		case 2:
			sideLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		sideLayout.requestLayout();
	}
}
