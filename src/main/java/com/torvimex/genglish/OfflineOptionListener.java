/*
 * Handles the offline menu: choice 0 plays the statuses already held by the study panel, and any
 * other choice starts a fresh load with true.
 */
package com.torvimex.genglish;

import com.torvimex.genglish.main.MenuItemAction;
import com.torvimex.status.Status;

import java.util.List;

final class OfflineOptionListener implements MenuItemAction {
	final GshowActivity activity;

	OfflineOptionListener(GshowActivity genglishActivity) {
		this.activity = genglishActivity;
	}

	@Override
	public boolean onMenuItemSelected(int select) {
		boolean handled = true;
		if (select == 0) {
		    final List<Status> statuses = activity.playbackController.studyPanel.getItems();
			// With nothing stored offline, a toast is shown and false is returned, so the choice
			// counts as unhandled.
			if (statuses.size() == 0) {
				activity.showToast("您未有离线下载过的数据");
				handled = false;
			} else {
			    activity.onLoaded(true, statuses);
		        activity.playbackController.studyPanel.startPlaying();
			}
		} else {
		    activity.startLoad(true);
		}
		return handled;
	}
}
