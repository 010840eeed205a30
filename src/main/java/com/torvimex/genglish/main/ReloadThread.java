/*
 * Empties the stored rows and panel.items, waits a random 1000 to 3999 ms, then sends 1 to
 * refreshHandler, which shows the empty list and resets the offline position. Before that, -1
 * switches the labels to the refresh state.
 */
package com.torvimex.genglish.main;

import com.torvimex.genglish.db.OfflineWeiboDao;

import java.util.ArrayList;
import java.util.Random;

final class ReloadThread extends Thread {
	final StudyPanel panel;

	ReloadThread(StudyPanel studyPanel) {
		panel = studyPanel;
	}

	@Override
	public final void run() {
		panel.loading = true;
		panel.progressBar.setIndeterminate(true);
		panel.refreshHandler.sendEmptyMessage(-1);
		OfflineWeiboDao dao = new OfflineWeiboDao(panel.activity);
		dao.open();
		dao.clearAll();
		dao.close();
		panel.items = new ArrayList();
		try {
			Thread.sleep((new Random()).nextInt(3000) + 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		panel.loading = false;
		panel.refreshHandler.sendEmptyMessage(1);
	}
}
