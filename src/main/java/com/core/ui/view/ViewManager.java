package com.core.ui.view;

import android.content.Context;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The image views waiting for an image, with the URL each waits for; ImageLoader sets an image
 * only on a view still waiting for it, so clear() drops the loads of a list being replaced.
 */
public final class ViewManager {

	private static ViewManager instance;
	private final Map<ImageView, String> waiting = new WeakHashMap<ImageView, String>();

	public static synchronized ViewManager getInstance(Context context) {
		if (instance == null) {
			instance = new ViewManager();
		}
		return instance;
	}

	public synchronized void put(ImageView view, String url) {
		waiting.put(view, url);
	}

	public synchronized boolean isWaiting(ImageView view, String url) {
		return url.equals(waiting.get(view));
	}

	public synchronized void clear() {
		waiting.clear();
	}
}
