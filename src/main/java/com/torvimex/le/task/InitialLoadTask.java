/*
 * Fills a channel's list on first display. It reads the rows saved offline for the channel and,
 * only when there are none, fetches a server page after the stored last id. It resets the shared
 * loadType to 0, so later LoadMoreTask runs page by last id. The result goes through
 * ListLoadTask.onListLoaded, which stores it offline, and then becomes a new adapter on
 * CenterActivity's list.
 */
package com.torvimex.le.task;

import android.app.Activity;

import com.torvimex.english.CenterActivity;
import com.torvimex.english.adapter.EnglishVoteAdapter;
import com.torvimex.le.util.ChannelManager;
import com.torvimex.le.database.OfflineDao;
import com.torvimex.le.model.Channel;
import com.torvimex.le.net.ServerApi;

import java.util.List;

public final class InitialLoadTask extends ListLoadTask {
	public InitialLoadTask(Activity act, int channelIndex) {
		super(act, channelIndex);
	}

	private List loadCached() {
		List list = null;
		// 第一次显示的默认分页
		loadType = 0;
		OfflineDao dao = new OfflineDao(activity);
		dao.open();
		list = dao.loadByType(channelIndex);
		dao.close();
		if (list.size() > 0) {
			try {
				// Only the cached path pauses, for 800 ms, before returning.
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			String tag = getLastId(activity, channelIndex);
			Channel channel = (Channel) ChannelManager.getInstance(activity).getChannels().get(channelIndex);
			list = ServerApi.loadPage(channel.url, tag, null);
		}
		return list;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadCached();
	}

	@Override
	protected final void onListLoaded(List list) {
		super.onListLoaded(list);
		// Checked again because on an empty result the superclass only shows a toast and this
		// method still runs.
		if (list != null && list.size() > 0) {
			CenterActivity main = (CenterActivity) activity;
			main.adapter = new EnglishVoteAdapter(activity, list);
			main.listView.getListView().setAdapter(main.adapter);
		}
	}
}
