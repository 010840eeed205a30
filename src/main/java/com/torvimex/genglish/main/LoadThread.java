/*
 * Background fetch for StudyPanel: it requests one page of the home timeline starting from the
 * stored timestamp, appends it to panel.items and stores the page's last status id as the next
 * start. An empty result gets one retry, and if the list is still empty -100 goes to loadHandler.
 * A non-empty list replaces the stored rows through OfflineWeiboDao, then each item goes to
 * recorder.prefetch while percentages are posted.
 */
package com.torvimex.genglish.main;

import com.core.social.WeiboApi;
import com.torvimex.genglish.db.OfflineWeiboDao;
import com.torvimex.genglish.auth.TokenManager;
import com.torvimex.genglish.image.Logger;
import com.torvimex.status.Status;

import java.util.List;

final class LoadThread extends Thread {

	final StudyPanel panel;

	LoadThread(StudyPanel panel2) {
		panel = panel2;
	}

	@Override
	public final void run() {
		panel.loading = true;
		panel.loadHandler.sendEmptyMessage(-1);
		panel.progressBar.setIndeterminate(true);
		List list = WeiboApi.getHomeTimeline(TokenManager.getInstance(panel.activity).currentToken(), "0", Preferences.getInstance(panel.activity).getTimestamp(), String.valueOf(panel.pageSize));
		if (list != null && list.size() > 0) {
			if (list.size() > 0) {
				Preferences.getInstance(panel.activity).setTimestamp(((Status)list.get(list.size() - 1)).statusId);
			}
			panel.items.addAll(list);
		}
		if (panel.items == null || panel.items.size() == 0) {
			list = WeiboApi.getHomeTimeline(TokenManager.getInstance(panel.activity).currentToken(), "0", Preferences.getInstance(panel.activity).getTimestamp(), String.valueOf(panel.pageSize));
			if (list != null && list.size() > 0) {
				if (list.size() > 0) {
					Preferences.getInstance(panel.activity).setTimestamp(((Status)list.get(list.size() - 1)).statusId);
				}
				panel.items.addAll(list);
			}
			if (panel.items == null || panel.items.size() == 0) {
				panel.loadHandler.sendEmptyMessage(-100);
			}
		}
		if (panel.items != null && panel.items.size() > 0) {
			Logger.log((new StringBuilder()).append(panel.items.size()).append(">>").toString());
			OfflineWeiboDao dao = new OfflineWeiboDao(panel.activity);
			dao.open();
			// 存入数据库
			dao.clearAll();
			dao.saveAll(panel.items);
			dao.close();
			panel.progressBar.setIndeterminate(false);
			int l = panel.items.size();
			for (int j = 0; j < l; j++) {
				panel.recorder.prefetch((Status)panel.items.get(j));
				if (j == l - 1) {
					panel.loadHandler.sendEmptyMessage(100);
				} else {
					// With 4 items this posts 0, 25 and 50 after the first three prefetches and
					// 100 after the last; integer division rounds down.
					panel.loadHandler.sendEmptyMessage((j * 100) / l);
				}
			}
		}
		panel.loading = false;
		return;
	}
}
