/*
 * Hands a freshly loaded list to a new CacheWriteThread when run, so history writing happens off
 * the thread that ran this runnable.
 */
package com.torvimex.genglish;

import java.util.ArrayList;

final class PostLoadRunnable implements Runnable {

    private final ArrayList items;

	final WordLoadTask task;

	PostLoadRunnable(WordLoadTask wordLoadTask, ArrayList listItems) {
		task = wordLoadTask;
		items = listItems;
	}

	@Override
	public void run() {
	    new CacheWriteThread(this, items).start();
	}
}
