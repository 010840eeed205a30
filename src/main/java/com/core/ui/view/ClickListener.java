/*
 * Click handler that flips its ClickableCheckedTextView between checked and unchecked on every
 * click.
 */
package com.core.ui.view;

import android.view.View;

/**
 * Toggles the checked state of its ClickableCheckedTextView on each click.
 */
final class ClickListener implements View.OnClickListener {

	final ClickableCheckedTextView view;

	ClickListener(ClickableCheckedTextView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.toggle();
	}
}
