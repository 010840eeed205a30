/*
 * AsyncTask for the list's first fill. It shows the loading view and reads cached articles off the
 * UI thread. When the cache is empty it falls back to the network, then installs a fresh adapter.
 */
package com.torvimex.le.task.article;

import android.os.AsyncTask;

import com.torvimex.english.adapter.ImageListAdapter;
import com.torvimex.le.EnglishListActivity;
import com.torvimex.le.database.EnglishDao;
import com.torvimex.le.net.ServerApi;

import java.util.List;

/**
 * First load of the long-article list: the articles kept in englishs.db, or the first page of
 * getlong.php (then kept) when there are none.
 */
public final class ArticleLoadTask extends AsyncTask {
	final EnglishListActivity activity;

	public ArticleLoadTask(EnglishListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.showLoading();
	}

	@Override
	protected Object doInBackground(Object... params) {
		EnglishDao dao = new EnglishDao(activity);
		dao.open();
		List list = dao.loadAll();
		// The network is asked only when the cache holds nothing, and whatever comes back is
		// stored as it is.
		if (list.size() == 0) {
			list = ServerApi.loadEnglishItems(null);
			dao.insertAll(list);
		}
		dao.close();
		return list;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The loading view is hidden before the result is checked, so it goes away on failure too.
		activity.hideLoading();
		List list = (List) result;
		// An empty result sets no adapter and shows a failure toast.
		if (list.size() == 0) {
			activity.showToast("加载失败");
			return;
		}
		activity.adapter = new ImageListAdapter(activity, list);
		activity.listView.getListView().setAdapter(activity.adapter);
	}
}
