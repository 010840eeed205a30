/*
 * Passes a popup row tap, with the index MenuPopup.show stored as the view tag, to the action; a
 * true result dismisses the popup, and a null action ignores taps.
 */
package com.torvimex.genglish.main;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {

	private final MenuItemAction listener;
	final MenuPopup menu;

	MenuItemClickListener(MenuPopup menupopup, MenuItemAction action) {
		menu = menupopup;
		listener = action;
	}

	public final void onClick(View v) {
		if (listener != null) {
			if (listener.onMenuItemSelected(((Integer)v.getTag()).intValue())) {
				menu.dismiss();
			};
		}
	}
}
