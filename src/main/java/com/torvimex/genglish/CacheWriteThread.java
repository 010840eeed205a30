/*
 * Writes a loaded batch of statuses into history storage on its own thread, one insertHistory call
 * per status in list order, through the HistoryDao held in the activity's ttsService field.
 */
package com.torvimex.genglish;

import com.torvimex.genglish.db.HistoryDao;
import com.torvimex.status.Status;

import java.util.ArrayList;
import java.util.List;

final class CacheWriteThread extends Thread {

    private final ArrayList items;

	final PostLoadRunnable runnable;

	CacheWriteThread(PostLoadRunnable postLoadRunnable, ArrayList listItems) {
		runnable = postLoadRunnable;
		items = listItems;
	}

	@Override
	public void run() {
	    final HistoryDao dao = runnable.task.activity.ttsService;
	    final List<Status> statuses = items;
	    for (int i = 0; i < statuses.size(); i++) {
            dao.insertHistory(statuses.get(i));
        }
	}
}
