/*
 * Switches the profile dialog into sign-up mode (loginMode 2) and shows the login form.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

class ShowTipsClickListener implements View.OnClickListener {

	final ProfileDialog owner;

	ShowTipsClickListener(ProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loginMode = 2;
		owner.loginContainer.setVisibility(View.VISIBLE);
	}
}
