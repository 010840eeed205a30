/*
 * While the form is open in login or sign-up mode, this closes it, resets loginMode to -1 and
 * hides the keyboard. In any other mode it dismisses the profile dialog and calls its callback.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class ToggleTipsClickListener implements View.OnClickListener {

	final ProfileDialog owner;

	ToggleTipsClickListener(ProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.loginMode == 1 || owner.loginMode == 2) {
			owner.loginMode = -1;
			owner.loginContainer.setVisibility(View.GONE);
			owner.hideKeyboard();
		} else {
			owner.dismiss();
			owner.callback.onAction();
		}
	}
}
