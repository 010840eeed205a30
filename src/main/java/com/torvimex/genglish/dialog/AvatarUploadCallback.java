/*
 * Handles completion of the profile dialog's background avatar upload. It copies the uploaded
 * file's URL into the dialog's user and, when the dialog's uploadStatus is 1, goes on to save the
 * profile.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;

class AvatarUploadCallback extends SaveCallback {
    final ProfileDialog continuation;
    final AVFile avatarFile;

    AvatarUploadCallback(ProfileDialog profiledialog, AVFile file) {
        super();
        this.continuation = profiledialog;
        this.avatarFile = file;
    }

    public void done(AVException exception) {
        // A status of 1 calls saveProfile whether or not the upload failed. On failure the user
        // keeps its previous image value.
        if (continuation.uploadStatus == 1) {
            if (exception == null) {
                continuation.user.userImage = avatarFile.getUrl();
                continuation.saveProfile();
            } else {
                continuation.saveProfile();
            }
        } else if (exception == null) {
            continuation.user.userImage = avatarFile.getUrl();
        }
        // Reset to -1 after every completion, in both branches.
        continuation.uploadStatus = -1;
    }
}
