/*
 * Handles the result of CloudApi.logIn. On success it stores the username as the profile dialog
 * user's login id and queries that user's messages, and UserInfoCallback later hides the progress.
 * On failure it hides the progress and shows a toast.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.LogInCallback;
import com.torvimex.genglish.model.CloudApi;

class LoginCallback extends LogInCallback {

	final LoginClickListener owner;

	LoginCallback(LoginClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void done(AVUser user, AVException e) {
		if (e == null) {
			owner.owner.showToast("登录成功");
			owner.owner.user.userLoginId = user.getUsername();
			CloudApi.queryUserMessages(owner.owner.user.userLoginId,
					new UserInfoCallback(this));
		} else {
			owner.owner.hideProgress();
			owner.owner.showToast("登录失败");
		}
	}
}
