/*
 * Appends the next page to the current channel list and picks how to page from the shared
 * loadType. Type 0 pages after the id of the adapter's last item. Types 1 and 2 page by
 * pageOffset, with order true or false. The loading flag is raised in the background and cleared
 * after the UI update.
 */
package com.torvimex.le.task;

import android.app.Activity;

import com.torvimex.english.CenterActivity;
import com.torvimex.english.adapter.EnglishVoteAdapter;
import com.torvimex.le.util.ChannelManager;
import com.torvimex.le.model.Article;
import com.torvimex.le.model.Channel;
import com.torvimex.le.net.ServerApi;

import java.util.List;

public final class LoadMoreTask extends ListLoadTask {
	/**
	 * 加载状态锁
	 */
	public static boolean loading = false;

	public LoadMoreTask(Activity act, int channelIndex) {
		super(act, channelIndex);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Example: after a refresh sets pageOffset to 0, the first load-more asks for offset 20.
		// If that returns nothing, the offset falls back to 0, so the same offset is asked for
		// again next time.
		ListLoadTask.pageOffset += 20;
		loading = true;
		List list = null;
		switch (loadType) {
			case 0:
				String lastId = null;
				CenterActivity main = (CenterActivity) activity;
				// With no adapter or no items, lastId stays null.
				if (main.adapter != null && main.adapter.items.size() > 0) {
					lastId = ((Article) main.adapter.items.get(main.adapter.items.size() - 1)).id;
				}
				System.out.println("--" + lastId);
				list = ServerApi.loadPage(
						((Channel) ChannelManager.getInstance(activity).getChannels().get(channelIndex)).url,
						lastId, null);
				break;
			case 1:
				list = ServerApi.loadPageOrdered(((Channel) ChannelManager.getInstance(activity).getChannels()
						.get(channelIndex)).url, pageOffset + "", true);
				break;
			case 2:
				list = ServerApi.loadPageOrdered(((Channel) ChannelManager.getInstance(activity).getChannels()
						.get(channelIndex)).url, pageOffset + "", false);
				break;
		}
		// Any other loadType leaves list null, which also rolls the offset back.
		if (list == null || list.size() == 0) {
			ListLoadTask.pageOffset -= 20;
		}
		return list;
	}

	@Override
	protected final void onListLoaded(List list) {
		super.onListLoaded(list);
		if (list != null && list.size() > 0) {
			// 刷新
			CenterActivity main = (CenterActivity) activity;
			if (main.adapter != null) {
				main.adapter.items.addAll(list);
				main.adapter.notifyDataSetChanged();
			} else {
				main.adapter = new EnglishVoteAdapter(activity, list);
				main.listView.getListView().setAdapter(main.adapter);
			}
		}
		loading = false;
	}
}
