/*
 * Base for the channel list loaders. Before a load it clears the ViewManager, shows the channel
 * title and shows a loading indicator. After the load, onListLoaded stores or reports the result
 * and hides the indicator. The static pageOffset and loadType are shared by all instances:
 * RefreshTask sets both, InitialLoadTask sets loadType, and LoadMoreTask reads them. The activity
 * must be both a CenterActivity and a BaseActivity.
 */
package com.torvimex.le.task;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.core.ui.view.ViewManager;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.CenterActivity;
import com.torvimex.le.database.OfflineDao;
import com.torvimex.le.util.ChannelManager;
import com.torvimex.le.util.NetworkUtil;
import com.torvimex.le.model.Article;
import com.torvimex.le.model.Channel;

import java.util.List;

public abstract class ListLoadTask extends AsyncTask {
	public static int pageOffset = 0;
	public static int loadType = 0;
	protected Activity activity;
	protected int channelIndex;

	public ListLoadTask(Activity act, int channelIndex) {
		this.activity = act;
		this.channelIndex = channelIndex;
	}
	
	/**
	 * Returns null while nothing has been stored under last_id plus the channel index.
	 */
	public static String getLastId(Context ctx, int channelIndex) {
		SharedPreferences spTag = ctx.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
		return spTag.getString("last_id" + channelIndex, null);
	}
	
	/**
	 * A non-empty list replaces the channel's stored cursor and offline rows. A null or empty list
	 * only shows a toast, chosen by whether the network is available. Subclasses call this first,
	 * then update their views.
	 */
	protected void onListLoaded(List list) {
		super.onPostExecute(list);
		if (list != null && list.size() > 0) {
			// 记录本类型文章的最后一条ID
			SharedPreferences spTag = activity.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
			// The cast requires every list item to be an Article.
			spTag.edit().putString("last_id" + channelIndex, ((Article) list.get(list.size() - 1)).id).commit();
			
			OfflineDao dao = new OfflineDao(activity);
			dao.open();
			// Deleting before inserting keeps only the latest list offline, so a LoadMoreTask page
			// also replaces the rows of earlier pages.
			dao.deleteByType(channelIndex);
			dao.insertAll(list, channelIndex);
			dao.close();
		} else if (NetworkUtil.isNetworkAvailable(activity)) {
			((BaseActivity) activity).showToast("加载失败");
		} else {
			((BaseActivity) activity).showToast("网络连接失败");
		}
		((BaseActivity) activity).hideLoading();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		onListLoaded((List) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ViewManager.getInstance(activity).clear();
		// 当前频道
		CenterActivity main = (CenterActivity) activity;
		// channelIndex must be a valid index into ChannelManager's channel list.
		Channel channel = (Channel) ChannelManager.getInstance(activity).getChannels().get(channelIndex);
		main.refreshView.setText(channel.title);
		// 显示框
		((BaseActivity) activity).showLoading();
	}
}
