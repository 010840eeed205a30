/*
 * Background fetch for the home-screen widget. doInBackground calls the timeline API with the
 * current token, the stored timestamp and a count of "20". It then moves the stored timestamp to
 * the last returned item's statusId. onPostExecute appends a non-empty result to the static
 * WidgetService.items and shows the page at WidgetService.currentIndex; an exception returns null,
 * which is ignored.
 */
package com.torvimex.genglish.widget;

import android.content.Context;
import android.os.AsyncTask;

import com.core.social.WeiboApi;
import com.torvimex.status.Status;
import com.torvimex.genglish.auth.TokenManager;
import com.torvimex.genglish.main.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载文章Task
 *
 */
final class FetchPagesTask extends AsyncTask {

	private final WidgetService service;

	FetchPagesTask(final WidgetService s) {
		this.service = s;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return fetchPages();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		super.onPostExecute(result);

		final ArrayList datas = (ArrayList) result;

		if (datas == null || datas.size() <= 0)
			return;

		//保存进去
		WidgetService.items.addAll(datas);
		//显示当前篇
		WidgetService.showPage(service.appContext, WidgetService.currentIndex);
	}

	/**
	 * 获取文章集
	 * @return
	 */
	private ArrayList fetchPages() {
		try {
			// The first fetch creates the shared list and resets the index to 0.
			if (WidgetService.items == null) {
				WidgetService.currentIndex = 0;
				WidgetService.items = new ArrayList();
			}
			Context c = service.appContext;
			List pages = WeiboApi.getHomeTimeline(TokenManager.getInstance(service).currentToken(), "0", 
						Preferences.getInstance(service.appContext).getTimestamp(),
						"20");
			// The timestamp moves only when items come back, so an empty fetch asks from the same
			// point next time.
			if (pages != null && pages.size() > 0) {
				//更新时间戳
				Preferences.getInstance(service.appContext).setTimestamp(
						((com.torvimex.status.Status) pages.get(pages.size() - 1)).statusId);
			}
			return (ArrayList)pages;
		}catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
