/*
 * Dismisses the full-width choice popup when its content view itself is clicked.
 */
package com.torvimex.le.ui;

import android.view.View;

final class WideOutsideClickListener implements View.OnClickListener {
	final ChoicePopup menu;

	WideOutsideClickListener(ChoicePopup menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		menu.dismiss();
	}
}
