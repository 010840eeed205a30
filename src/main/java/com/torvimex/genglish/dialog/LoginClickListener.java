/*
 * Handles the profile dialog's main button according to loginMode: 1 logs in and 2 signs up. Any
 * other mode either arms uploadStatus on the first press or saves the profile on later presses.
 * Login and sign-up both require a non-empty username and password, and they show progress before
 * the cloud call; the callbacks hide it again.
 */
package com.torvimex.genglish.dialog;

import android.text.TextUtils;
import android.view.View;

import com.torvimex.genglish.model.CloudApi;

class LoginClickListener implements View.OnClickListener {

	final ProfileDialog owner;

	LoginClickListener(ProfileDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.loginMode == 1) {
			String user = owner.loginUsername.getText().toString();
			String pass = owner.loginPassword.getText().toString();
			if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
				owner.showToast("请输入");
			} else {
				owner.showProgress();
				CloudApi.logIn(user, pass, new LoginCallback(this));
			}
		} else if (owner.loginMode == 2) {
			String user = owner.loginUsername.getText().toString();
			String pass = owner.loginPassword.getText().toString();
			if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pass)) {
				owner.showToast("请输入");
			} else {
				owner.showProgress();
				CloudApi.signUp(user, pass, new RegisterCallback(this, user));
			}
		} else if (owner.uploadStatus == 0) {
			owner.uploadStatus = 1;
		} else {
			owner.showProgress();
			owner.saveProfile();
		}
	}
}
