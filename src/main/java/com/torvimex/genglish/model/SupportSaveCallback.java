/*
 * Last step of supporting a discovery: after the incremented Discovery record is saved, mirrors
 * the new count and message onto the target Community record. newRecord holds the values just
 * written, and original is the fetched discovery whose fields saveSupport copies.
 */
package com.torvimex.genglish.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.SaveCallback;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.helper.FormatUtils;

class SupportSaveCallback extends SaveCallback {
    final SupportIncrementCallback parent;
    final AVObject newRecord;
    final AVObject original;
    
    SupportSaveCallback(SupportIncrementCallback parent, AVObject newRecord, AVObject original) {
        super();
        this.parent = parent;
        this.newRecord = newRecord;
        this.original = original;
    }

    @Override
    public void done(AVException e) {
        if(e == null) {
            EnglishApplication.showToast("支持成功！");
            int supportCount = newRecord.getNumber("supportCount").intValue();
            String supportMessage = ""; 
            if(!FormatUtils.isEmpty(newRecord.get("supportMessage"))) {
                supportMessage = newRecord.get("supportMessage").toString();
            }
            // A target with no count gets a full copy through saveSupport.
            if(FormatUtils.isEmpty(parent.target.getNumber("supportCount"))) {
                CloudApi.DiscoveryActions.saveSupport(parent.target, original, supportCount, supportMessage);
            } else {
                // Otherwise the target is updated only when the new count is higher: target 3 and
                // new 5 updates it, while new 3 leaves it alone. When target's discoveryId is this
                // same discovery, only count and message change. A different discovery with a
                // higher count replaces the target's contents through saveSupport.
                if(supportCount > parent.target.getNumber("supportCount").intValue()) {
                    if(parent.target.get("discoveryId").toString().equals(newRecord.getObjectId())) {
                        AVObject discoverySupport = AVObject.createWithoutData("Community", parent.target.getObjectId());
                        discoverySupport.put("supportCount", supportCount);
                        discoverySupport.put("supportMessage", supportMessage);
                        discoverySupport.saveInBackground();
                    } else {
                        CloudApi.DiscoveryActions.saveSupport(parent.target, original, supportCount, supportMessage);
                    }
                }
            }
        } else {
            // On failure the fetched discovery is passed to AppConfig.onSupportFailed, and the
            // target is left unchanged.
            EnglishApplication.showToast("支持失败，请稍后重试！");
            AppConfig.getInstance().onSupportFailed(original);
        }
    }

}
