/*
 * Holds the arguments of MenuPopup.showDelayed until the posted delay ends, then run calls
 * MenuPopup.show with the same anchor, action and labels on the Handler's thread.
 */
package com.torvimex.genglish.main;

import android.view.View;

final class DelayedShowTask implements Runnable {

	private final View anchor;
	private final MenuItemAction listener;
	private final String[] labels;
	final MenuPopup menu;

	DelayedShowTask(MenuPopup menu, View anchor, MenuItemAction listener, String[] labels) {
		this.menu = menu;
		this.anchor = anchor;
		this.listener = listener;
		this.labels = labels;
	}

	public final void run() {
		menu.show(anchor, listener, labels);
	}

}
