/*
 * Reports the second stage of a challenge upload, the discovery record save: a null error means
 * success, so the challenge is stored in local config, while any error only shows a failure toast.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.AppConfig;

class ChallengeSaveCallback2 extends SaveCallback {
    final ChallengeUploadCallback uploadCallback;


    ChallengeSaveCallback2(ChallengeUploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }


    @Override
    public void done(AVException e) {
        if (e == null) {
            uploadCallback.owner.showToast("挑战上传成功");
            // The challenge is recorded locally only after the cloud save succeeds, so nothing is
            // stored on failure.
            AppConfig.getInstance().saveChallenge(uploadCallback.owner.challenge);
        } else {
            uploadCallback.owner.showToast("人品真差，刚才的挑战上传失败了");
        }

    }
}
