/*
 * Swaps the activity to a given status list. It stores the current items and pager position in
 * extras, replaces the items with a copy of the list, clears the page views and sends message 0 to
 * loadHandler.
 */
package com.torvimex.genglish;

import java.util.ArrayList;
import java.util.List;

final class StatusSaveThread extends Thread {

	private final List statuses;
	StatusSaveThread(GshowActivity genglishActivity, List statuses) {
		this.activity = genglishActivity;
		this.statuses = statuses;
	}

	private final GshowActivity activity;

	@SuppressWarnings("unchecked")
    @Override
    public void run() {
        activity.extras.put("statuses", activity.items);
        activity.extras.put("position", activity.viewPager.getCurrentItem());
        // Copying means later changes to the caller's list do not reach items.
        activity.items = new ArrayList(statuses);
        activity.pageViews = new ArrayList();
        activity.loadHandler.sendEmptyMessage(0);
    }
}
