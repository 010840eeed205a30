/*
 * Sends a like or unlike vote for one item of a channel on a background thread, and counts
 * successful votes per item in the data_saver preferences. The Boolean passed to execute picks the
 * direction. A vote in a direction is sent only while that item's stored count for it is below 3.
 * The background result is the server's yes/no, and a count rises only when that result is true.
 */
package com.torvimex.le.task;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.torvimex.le.util.ChannelManager;
import com.torvimex.le.model.Channel;
import com.torvimex.le.net.ServerApi;

public final class LikeTask extends AsyncTask {
	protected Activity activity;
	protected int channelIndex;
	protected String itemId;
	
	public LikeTask(Activity act, int channelIndex, String itemId) {
		this.activity = act;
		this.channelIndex = channelIndex;
		this.itemId = itemId;
	}
	
	/**
	 * Returns 0 for an item with no stored count, such as one never voted on.
	 */
	public static int getLikeCount(Activity activity, String itemId) {
		SharedPreferences spTag = activity.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
		return spTag.getInt("like_id" + itemId, 0);
	}
	
	public static int getUnlikeCount(Activity activity, String itemId) {
		SharedPreferences spTag = activity.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
		return spTag.getInt("unlike_id" + itemId, 0);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		boolean like = ((Boolean[])params)[0];
		boolean result = false;
		if (like && getLikeCount(activity, itemId) < 3) {
			Channel channel = (Channel) ChannelManager.getInstance(activity).getChannels()
					.get(channelIndex);
			result = ServerApi.like(channel.url, itemId);
		}
		if (!like && getUnlikeCount(activity, itemId) < 3) {
			Channel channel = (Channel) ChannelManager.getInstance(activity).getChannels()
					.get(channelIndex);
			result = ServerApi.unlike(channel.url, itemId);
		}
		// When the count limit blocks the request, result stays false and nothing is written.
		if (result) {
			if (like) {
				int count = getLikeCount(activity, itemId);
				SharedPreferences spTag = activity.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
				// commit writes synchronously, here on the background thread.
				spTag.edit().putInt("like_id" + itemId, count + 1).commit();
			} else {
				int count = getUnlikeCount(activity, itemId);
				SharedPreferences spTag = activity.getSharedPreferences("data_saver", Activity.MODE_PRIVATE);
				spTag.edit().putInt("unlike_id" + itemId, count + 1).commit();
			}
		}
		return result;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
