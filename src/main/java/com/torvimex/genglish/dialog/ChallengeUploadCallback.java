/*
 * Handles the first stage of a challenge upload. Once the recording file saves, its URL, the
 * dialog's progress, comment object and challenge go to the discovery save, and
 * ChallengeSaveCallback2 reports that result.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.model.CloudApi;

class ChallengeUploadCallback extends SaveCallback {
    final ChallengeDialog owner;
    final AVFile file;


    ChallengeUploadCallback(ChallengeDialog owner, AVFile file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            // The file URL is read only after a successful save.
            CloudApi.DiscoveryActions.saveVoiceDiscovery(file.getUrl(), owner.progress, owner.commentObject, owner.challenge, new ChallengeSaveCallback2(this));
        } else {
            owner.showToast("文件上传失败");
        }
    }
}
