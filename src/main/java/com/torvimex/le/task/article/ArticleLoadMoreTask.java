/*
 * AsyncTask that loads the next page of long articles. The background step uses the appId of the
 * last shown item as its cursor, then fetches and stores the page. onPostExecute appends the page
 * to the adapter.
 */
package com.torvimex.le.task.article;

import android.os.AsyncTask;

import com.torvimex.le.EnglishListActivity;
import com.torvimex.le.database.EnglishDao;
import com.torvimex.le.model.EnglishItem;
import com.torvimex.le.net.ServerApi;

import java.util.List;

/**
 * The next page of getlong.php, after the last article shown; added to the list and to englishs.db.
 */
public final class ArticleLoadMoreTask extends AsyncTask {
	/**
	 * Static, so one flag is shared by every instance. It is set when the background work starts
	 * and cleared after the results are applied.
	 */
	public static boolean loading = false;
	final EnglishListActivity activity;

	public ArticleLoadMoreTask(EnglishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		loading = true;
		String lastId = null;
		// With no adapter or no items, the cursor stays null and the first page is asked for.
		if (activity.adapter != null && activity.adapter.items.size() > 0) {
			lastId = String.valueOf(((EnglishItem) activity.adapter.items.get(activity.adapter.items.size() - 1)).appId);
		}
		List list = ServerApi.loadEnglishItems(lastId);
		// Only a non-empty page is written to englishs.db.
		if (list.size() > 0) {
			EnglishDao dao = new EnglishDao(activity);
			dao.open();
			dao.insertAll(list);
			dao.close();
		}
		return list;
	}

	@Override
	protected void onPostExecute(Object result) {
		List list = (List) result;
		// An empty page or a missing adapter leaves the list unchanged.
		if (list.size() > 0 && activity.adapter != null) {
			activity.adapter.items.addAll(list);
			activity.adapter.notifyDataSetChanged();
		}
		loading = false;
	}
}
