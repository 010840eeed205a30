/*
 * Main list screen. It wires the title buttons, the top and bottom scroll buttons, a
 * pull-to-refresh list and a side bar, and starts load tasks keyed by the static currentPosition.
 * A tab change starts an InitialLoadTask only when the position differs. The choice popup picks an
 * initial or refresh load, and refresh and load-more start RefreshTask and LoadMoreTask. onCreate
 * registers this activity in TabRegistry and ListenerHolder and loads tab 3; onDestroy clears both
 * and resets currentPosition to -1.
 */
package com.torvimex.english;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.ui.view.PopupHelper;
import com.core.ui.view.RefreshListener;
import com.core.ui.view.RenrenPull2RefreshListView;
import com.torvimex.genglish.R;
import com.torvimex.english.adapter.EnglishVoteAdapter;
import com.torvimex.le.nav.LoadGuard;
import com.torvimex.le.nav.TabListener;
import com.torvimex.le.nav.TabRegistry;
import com.torvimex.le.task.InitialLoadTask;
import com.torvimex.le.task.ListLoadTask;
import com.torvimex.le.task.LoadMoreTask;
import com.torvimex.le.task.RefreshTask;
import com.torvimex.le.ui.ChoiceListener;
import com.torvimex.le.ui.ChoicePopup;
import com.torvimex.le.ReadSetActivity;

public class CenterActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, RefreshListener, ChoiceListener, TabListener, ResultCallback {

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.title1:
			PopupHelper.getInstance(getApplicationContext()).show();
			break;
		case R.id.title2:
			// The three options are anchored under title2, and the chosen index comes back through
			// onChoiceSelected.
			ChoicePopup.getInstance(this).show(new String[] {
					"最新", "最热", "最冷"
				},
				findViewById(R.id.title2), this);
			break;
		case R.id.top_button:
			//到顶部
			listView.scrollToTop();
			break;
		case R.id.bottom_button:
			//到底部
			listView.scrollToBottom();
			// After jumping to the bottom, swipe-down handling runs, and more rows load when the
			// last visible row is within the final three. For example, with 50 rows and row 47
			// visible, 47 >= 47 triggers onLoadMore; the adapter check skips this for an unset
			// list.
			onSwipeDown();
			final ListView s = listView.getListView();
			if (s.getAdapter() != null) {
				if (s.getLastVisiblePosition() >= s.getCount() - 3) {
					onLoadMore();
				}
			}
			break;
		}
	}

	@Override
	public boolean onLongClick(final View v) {
		switch (v.getId()) {
		case R.id.top_button:
			// A long press jumps straight to the row instead of scrolling.
			listView.getListView().setSelection(0);
			break;
		case R.id.bottom_button:
			listView.getListView().setSelection(listView.getListView().getCount() - 1);
			break;
		}
		// Returning false leaves the long press unconsumed, so the platform may still deliver
		// onClick when the finger lifts.
		return false;
	}

	@Override
	public boolean onChoiceSelected(final int index) {
		// Index 0 does an initial load with the animation; indexes 1 and 2 start a refresh that
		// uses the index as its load type.
		if (index == 0) { //加载动画
			new InitialLoadTask(CenterActivity.this, currentPosition).execute(new Integer[] {index});
		}else { //非加载动画
			new RefreshTask(CenterActivity.this, currentPosition).execute(new Integer[] {index});
		}
		return true;
	}
	@Override
	public void onRefresh() {
		// A pull refresh reuses the last load type kept in ListLoadTask.loadType.
		new RefreshTask(CenterActivity.this, currentPosition).execute(new Integer[] { ListLoadTask.loadType });
	}
	/**
	 * 当前位置
	 */
	public static int currentPosition = -1;

	@Override
	public void onTabChanged(final int position) {
		// Picking the tab that is already shown does nothing.
		if (currentPosition == position) return;

		//加载
		this.currentPosition = position;
		new InitialLoadTask(this, currentPosition).execute(new Integer[0]);
	}
	
	@Override
	public void onSwipeDown() {
		//正在加载
		if (LoadGuard.busy)
			return;

		// LoadGuard.busy blocks repeat starts. This path acts only while bottomBar is shown, and
		// onSwipeUp acts only while it is hidden.
		if (LoadGuard.isShown(bottomBar)) {
			// The flag is set before posting, so a second gesture that arrives before
			// PostInitRunnable runs is ignored.
			LoadGuard.busy = true; 
			postDeferredInit();
			return;
		}

	}
	
	@Override
	public void onSwipeUp() {
		//正在加载
		if (LoadGuard.busy)
			return;

		if (!LoadGuard.isShown(bottomBar)) {
			LoadGuard.busy = true; 
			postDeferredInit();
			return;
		}
	}
	/**
	 * 通过Handler投递到主线程执行
	 */
	private void postDeferredInit() {
		// A Handler made this way binds to the calling thread's Looper; called from the UI thread,
		// the runnable joins the main queue.
		Handler handler  = new Handler();
		handler.post(new PostInitRunnable(this));
	}
	
	@Override
	public void onLoadMore() {
		// Load-more is skipped while a LoadMoreTask is still loading.
		if (LoadMoreTask.loading) return;
		new LoadMoreTask(this, currentPosition).execute(new Integer[0]);
	}
	
	public RenrenPull2RefreshListView listView;
	
	public TextView refreshView;
	
	public EnglishVoteAdapter adapter;
	
	/**
	 * Its visibility decides whether onSwipeDown or onSwipeUp may act.
	 */
	RelativeLayout bottomBar;
	private LinearLayout sideBar;
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_center);
		
		bottomBar = (RelativeLayout) findViewById(R.id.bottom);
		sideBar = (LinearLayout) findViewById(R.id.side);
		
		listView = (RenrenPull2RefreshListView) findViewById(R.id.pl_minifeed_list);
		refreshView = (TextView) findViewById(R.id.refresh_view);
		
		final View btn1 = findViewById(R.id.title1);
		btn1.setOnClickListener(this);

		final View title2 = findViewById(R.id.title2);
		title2.setOnClickListener(this);
		findViewById(R.id.refresh_view).setOnClickListener(this);

		View bottom = findViewById(R.id.bottom_button);
		bottom.setOnClickListener(this);
		bottom.setOnLongClickListener(this);
		View top = findViewById(R.id.top_button);
		top.setOnClickListener(this);
		//导航或边栏
		this.onResult(ReadSetActivity.loadPosition(this));
		
		top.setOnLongClickListener(this);
		listView.setRefreshListener(this);
		TabRegistry.getInstance().register(this);
		// The holder keeps this activity as its listener until onDestroy clears it.
		ListenerHolder.getInstance().listener = this;
		
		onTabChanged(3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TabRegistry.getInstance().unregister();
		ListenerHolder.getInstance().listener = null;
		// Resetting lets the next instance's onTabChanged(3) load instead of being skipped as a
		// repeat.
		currentPosition = -1;
	}

	@Override
	public void onResult(final int result) {
		// The cast requires sideBar to sit inside a RelativeLayout.
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sideBar.getLayoutParams();
		switch (result) {
		// Value 2 hides the bar, 0 aligns it left and 1 aligns it right; passing 0 to addRule
		// clears the opposite rule. Any other value changes nothing but still requests layout.
		case 2: //不使用
			sideBar.setVisibility(View.GONE);
			break;
		case 0: //左
			sideBar.setVisibility(View.VISIBLE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			break;
		case 1: //右
			sideBar.setVisibility(View.VISIBLE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			break;
		}
		// Changing rules on existing params does not relayout by itself, so a layout pass is
		// requested.
		sideBar.requestLayout();
	}
}
