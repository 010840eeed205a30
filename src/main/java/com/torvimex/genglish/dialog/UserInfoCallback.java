/*
 * Finishes login after the user's messages are queried. Whatever the result, it closes the login
 * form, resets loginMode to -1, and hides the keyboard and the progress.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.torvimex.genglish.model.UserSession;

import java.util.List;

class UserInfoCallback extends FindCallback<AVObject> {

	final LoginCallback owner;

	UserInfoCallback(LoginCallback owner) {
		this.owner = owner;
	}

	@Override
	public void done(List<AVObject> list, AVException e) {
		owner.owner.owner.loginMode = -1;
		owner.owner.owner.loginContainer.setVisibility(View.GONE);
		owner.owner.owner.hideKeyboard();
		owner.owner.owner.hideProgress();
		// Only the first record is used. On an error or an empty list, the user fields keep their
		// earlier values and the profile is not saved or reloaded.
		if (e == null && list != null && list.size() > 0) {
			AVObject userInfo = list.get(0);
			owner.owner.owner.user.userName = userInfo.get("userName")
					.toString();
			owner.owner.owner.user.userImage = userInfo.get("userImage")
					.toString();
			owner.owner.owner.user.userId = userInfo.getObjectId();
			UserSession.saveUser(owner.owner.owner.user);
			owner.owner.owner.loadProfile();
		}
	}
}
