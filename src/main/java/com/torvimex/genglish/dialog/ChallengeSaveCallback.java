/*
 * Reports a cloud save result on the ChallengeDialog: success shows a toast and stores the
 * dialog's challenge through AppConfig, while failure only shows an error toast and stores
 * nothing.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.AppConfig;

class ChallengeSaveCallback extends SaveCallback {
    final ChallengeDialog dialog;

    ChallengeSaveCallback(ChallengeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void done(AVException e) {

        if (e == null) {
            dialog.showToast("挑战上传成功");
            AppConfig.getInstance().saveChallenge(dialog.challenge);
        } else {
            dialog.showToast("人品真差，刚才的挑战上传失败了");
        }
    }
}
