/*
 * AsyncTask behind pull to refresh. It fetches the newest page and swaps it into englishs.db and
 * into a new adapter.
 */
package com.torvimex.le.task.article;

import android.os.AsyncTask;

import com.torvimex.english.adapter.ImageListAdapter;
import com.torvimex.le.EnglishListActivity;
import com.torvimex.le.database.EnglishDao;
import com.torvimex.le.net.ServerApi;

import java.util.List;

/**
 * Pull to refresh: the newest page of getlong.php replaces the list and englishs.db.
 */
public final class ArticleRefreshTask extends AsyncTask {
	final EnglishListActivity activity;

	public ArticleRefreshTask(EnglishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		List list = ServerApi.loadEnglishItems(null);
		// The cache is cleared only when the new page has items, so a failed refresh keeps the old
		// rows.
		if (list.size() > 0) {
			EnglishDao dao = new EnglishDao(activity);
			dao.open();
			dao.deleteAll();
			dao.insertAll(list);
			dao.close();
		}
		return list;
	}

	@Override
	protected void onPostExecute(Object result) {
		List list = (List) result;
		// Ends the pull indicator first, whether the refresh succeeded or failed.
		activity.listView.onRefreshComplete();
		if (list.size() == 0) {
			activity.showToast("刷新失败");
			return;
		}
		activity.showToast("刷新成功");
		// A new adapter replaces the old one, so any pages appended by load-more drop out of the
		// list.
		activity.adapter = new ImageListAdapter(activity, list);
		activity.listView.getListView().setAdapter(activity.adapter);
	}
}
