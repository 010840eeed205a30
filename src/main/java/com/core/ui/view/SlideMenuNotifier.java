package com.core.ui.view;

import android.content.Context;

/**
 * Holds the screen whose slide menu other screens open or close.
 */
public final class SlideMenuNotifier {

	private static SlideMenuNotifier instance;
	SlideMenuListener listener;

	public static synchronized SlideMenuNotifier getInstance(Context context) {
		if (instance == null) {
			instance = new SlideMenuNotifier();
		}
		return instance;
	}

	public void register(SlideMenuListener l) {
		listener = l;
	}

	public void unregister() {
		listener = null;
	}
}
