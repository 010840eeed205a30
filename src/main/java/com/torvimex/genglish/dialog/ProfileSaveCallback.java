/*
 * Completion handler for the profile save. It always hides the progress bar first. On success it
 * copies the saved object's id into the user when that object exists, stores the user in
 * UserSession, shows a toast, runs the dialog's callback and dismisses. On failure it shows a
 * toast with the exception message appended and leaves the dialog open.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.UserSession;

class ProfileSaveCallback extends SaveCallback {
    final ProfileDialog continuation;

    ProfileSaveCallback(ProfileDialog profiledialog) {
        super();
        this.continuation = profiledialog;
    }

    public void done(AVException exception) {
        continuation.hideProgress();
        if (exception == null) {
            if (continuation.userObject != null)
                continuation.user.userId = continuation.userObject.getObjectId();
            UserSession.saveUser(continuation.user);
            continuation.showToast("\u7F16\u8F91\u6210\u529F");
            // Invoked without a null check, so the dialog's constructor must receive a non-null
            // callback.
            continuation.callback.onAction();
            continuation.dismiss();
        } else {
            continuation.showToast((new StringBuilder()).append("\u5931\u8D25")
                    .append(exception.getMessage()).toString());
        }
    }
}
