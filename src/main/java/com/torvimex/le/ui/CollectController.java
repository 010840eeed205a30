/*
 * Entry point for toggling an article's collected state. collect runs a CollectTask, which uses
 * the shared dao and busy flag and reports back through the listener; the listener may be null.
 */
package com.torvimex.le.ui;

import android.content.Context;

import com.torvimex.le.database.CollectDao;
import com.torvimex.le.model.Article;

public final class CollectController {
	CollectDao dao;
	Context context;
	CollectListener listener;
	boolean busy = false;

	public CollectController(Context ctx) {
		context = ctx;
		dao = new CollectDao(ctx);
	}

	public final void setListener(CollectListener l) {
		listener = l;
	}

	public final void collect(Article item) {
		CollectTask task = new CollectTask(this, item);
		task.execute();
	}
}
