/*
 * Reloads a channel from the server in the order given by the Integer passed to execute. It
 * records that order and a zero pageOffset in the shared statics so that later LoadMoreTask runs
 * continue from there. On a non-empty result the list gets a new adapter holding only the fresh
 * page, and the pull-to-refresh view is completed either way.
 */
package com.torvimex.le.task;

import android.app.Activity;

import com.torvimex.english.CenterActivity;
import com.torvimex.english.adapter.EnglishVoteAdapter;
import com.torvimex.le.util.ChannelManager;
import com.torvimex.le.model.Channel;
import com.torvimex.le.net.ServerApi;
import com.torvimex.le.ui.AnimHelper;

import java.util.List;

public final class RefreshTask extends ListLoadTask {
	public RefreshTask(Activity act, int channelIndex) {
		super(act, channelIndex);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		Integer type = ((Integer[]) params)[0];
		// Set before the request, so a failed refresh still changes the mode that LoadMoreTask
		// uses.
		ListLoadTask.loadType = type;
		ListLoadTask.pageOffset = 0;
		// 从网络加载
		List list = null;
		switch (type) {
			case 0:
				// Type 0 sends the stored last id as pageid. Types 1 and 2 send a null page.
				String tag = getLastId(activity, channelIndex);
				Channel channel = (Channel) ChannelManager.getInstance(activity).getChannels().get(channelIndex);
				list = ServerApi.loadPage(channel.url, tag, null);
				break;
			case 1:
				list = ServerApi.loadPageOrdered(((Channel) ChannelManager.getInstance(activity).getChannels()
						.get(channelIndex)).url, null, true);
				break;
			case 2:
				list = ServerApi.loadPageOrdered(((Channel) ChannelManager.getInstance(activity).getChannels()
						.get(channelIndex)).url, null, false);
				break;
		}
		return list;
	}

	@Override
	protected final void onListLoaded(List list) {
		super.onListLoaded(list);
		CenterActivity main = (CenterActivity) activity;
		main.listView.onRefreshComplete();
		if (list != null && list.size() > 0) {
			AnimHelper.showToast(activity, "刷新成功");
			main.adapter = new EnglishVoteAdapter(activity, list);
			main.listView.getListView().setAdapter(main.adapter);
		}
	}
}
