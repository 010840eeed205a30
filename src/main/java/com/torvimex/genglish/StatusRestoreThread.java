/*
 * Reverses StatusSaveThread: it records the current pager position as the offline position,
 * restores the items saved under "statuses" in extras, clears the page views and sends message 1
 * to loadHandler.
 */
package com.torvimex.genglish;

import java.util.ArrayList;

final class StatusRestoreThread extends Thread {

	private final GshowActivity activity;

	StatusRestoreThread(GshowActivity genglishActivity) {
		this.activity = genglishActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
	    activity.preferences.setOfflinePosition(activity.viewPager.getCurrentItem());
	    activity.items = (ArrayList) activity.extras.get("statuses");
        activity.pageViews = new ArrayList();
        activity.loadHandler.sendEmptyMessage(1);
    }
}
