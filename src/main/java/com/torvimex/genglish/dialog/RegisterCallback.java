/*
 * Handles the result of CloudApi.signUp, hiding the progress first in every case. On success the
 * typed username becomes the user's login id and the user is saved. The mode then resets to -1 and
 * the form closes before the profile reloads.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SignUpCallback;
import com.torvimex.genglish.model.UserSession;

class RegisterCallback extends SignUpCallback {

	final LoginClickListener owner;
	final String user;

	RegisterCallback(LoginClickListener owner, String user) {
		this.owner = owner;
		this.user = user;
	}

	@Override
	public void done(AVException e) {
		owner.owner.hideProgress();
		if (e == null) {
			owner.owner.showToast("注册成功");
			owner.owner.user.userLoginId = user;
			UserSession.saveUser(owner.owner.user);
			owner.owner.loginMode = -1;
			owner.owner.loginContainer.setVisibility(View.GONE);
			owner.owner.hideKeyboard();
			owner.owner.loadProfile();
		} else if (e.getCode() == 202) {
			owner.owner.showToast("用户名已存在");
		} else {
			owner.owner.showToast("失败" + e.getMessage());
		}
	}
}
