/*
 * Does nothing on click; it is attached to the text row when the menu shows free text.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	EmptyClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
	}
}
