/*
 * Forwards a row tap in the full-width popup from showWithOffset to its ChoiceListener by
 * position. It dismisses the popup only when the listener exists and returns true.
 */
package com.torvimex.le.ui;

import android.view.View;
import android.widget.AdapterView;

final class WideItemClickListener implements AdapterView.OnItemClickListener {
	final ChoicePopup menu;
	private final ChoiceListener listener;

	WideItemClickListener(ChoicePopup menu, ChoiceListener listener) {
		this.menu = menu;
		this.listener = listener;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (listener != null && listener.onChoiceSelected(position)) {
			menu.dismiss();
		}
	}
}
