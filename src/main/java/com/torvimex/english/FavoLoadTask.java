/*
 * Loads all saved favorites off the main thread and shows them in the favorites screen's list. The
 * loading indicator is shown before the query. Afterwards a new FavoriteListAdapter replaces the
 * activity's adapter and is set on the list view.
 */
package com.torvimex.english;

import android.os.AsyncTask;
import android.widget.ListView;

import com.torvimex.english.adapter.FavoriteListAdapter;
import com.torvimex.le.FavoActivity;
import com.torvimex.le.database.CollectDao;

import java.util.ArrayList;
import java.util.List;

public final class FavoLoadTask extends AsyncTask {
	final FavoActivity activity;

	public FavoLoadTask(FavoActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		CollectDao dao = new CollectDao(activity.getApplicationContext());
		// The DAO is opened for this one query and closed before the list is returned.
		dao.open();
		ArrayList all = dao.loadAll();
		dao.close();
		return all;
	}

	@Override
	protected final void onPostExecute(Object result) {
		List all = (List) result;
		super.onPostExecute(all);
		activity.hideLoading();
		activity.adapter = new FavoriteListAdapter(activity, all);
		((ListView) activity.findViewById(R.id.lv))
				.setAdapter(activity.adapter);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}
}
