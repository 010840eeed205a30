/*
 * Maps a main menu choice on the Gshow screen to an action: launching Cet, reloading the page,
 * returning to MainActivity, or closing the screen. Every choice returns true.
 */
package com.torvimex.genglish;

import android.content.Intent;

import com.torvimex.genglish.main.CetLauncher;
import com.torvimex.genglish.main.MenuItemAction;
import com.torvimex.le.MainActivity;
import com.torvimex.le.util.GuideManager;

final class MenuOptionListener implements MenuItemAction {

	private final GshowActivity activity;

	MenuOptionListener(GshowActivity genglishActivity) {
		activity = genglishActivity;
	}

	@Override
	public boolean onMenuItemSelected(int select) {
		// 0 calls launchCet. 2 reloads only when connected. 1 sets mode 0 and opens
		// MainActivity before finishing. Any other value only finishes.
		if (select == 0) {
		    CetLauncher.getInstance(activity).launchCet();
		} else if (select == 2) {
		    // ensureConnected is given the bottom bar, and no reload happens when it returns
		    // false.
		    if (activity.connectionInfo.ensureConnected(activity.bottomBar)) {
		        activity.reloadPage();
		    }
		} else {
		    if (select == 1) {
		        GuideManager.getInstance(activity).setMode(0);
                Intent mainIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
                activity.startActivity(mainIntent);
		    }
		    activity.finish();
		}
		return true;
	}
}
