/*
 * Handles the option menu: choice 0 asks the share controller to save a pending action of -1, and
 * every other choice does nothing; all choices return true.
 */
package com.torvimex.genglish;

import com.torvimex.genglish.main.MenuItemAction;

final class OptionClickListener implements MenuItemAction {

	private final GshowActivity activity;

	OptionClickListener(GshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemSelected(int select) {
	    switch (select) {
	    case 0:
	        activity.playbackController.shareController.savePendingAction(-1);
	        break;

	    default:
	        break;
	    }
		return true;
	}
}
