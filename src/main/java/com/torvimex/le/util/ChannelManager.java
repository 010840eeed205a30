/*
 * Lazily created singleton that holds a fixed list of five channels, each a display name and a
 * dbname.
 */
package com.torvimex.le.util;

import android.content.Context;

import com.torvimex.le.model.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's channels; a channel's url is the dbname that get.php pages.
 */
public final class ChannelManager {
	private static ChannelManager instance;
	private final List channels = new ArrayList();

	/**
	 * Order matters: a channel's index is the position OfflineService downloads and the type its
	 * offline rows are stored under.
	 */
	private ChannelManager() {
		channels.add(new Channel("幽默笑话", "joke"));
		channels.add(new Channel("爆笑糗图", "qiutu"));
		channels.add(new Channel("精品美图", "meitu"));
		channels.add(new Channel("英语美文", "english"));
		channels.add(new Channel("经典语录", "quote"));
	}

	public static synchronized ChannelManager getInstance(Context context) {
		if (instance == null) {
			instance = new ChannelManager();
		}
		return instance;
	}

	/**
	 * Returns the live list, not a copy, so changes made by a caller are seen by every caller.
	 */
	public List getChannels() {
		return channels;
	}
}
