/*
 * Second step of supporting a discovery. It takes the freshly fetched discovery and saves its
 * supportCount plus one, and its supportMessage with " ;User=" and the current user's description
 * appended; for example, count 4 and an empty message become 5 and " ;User=" followed by the
 * description. target is kept so SupportSaveCallback can mirror the new values. A null post ends
 * the chain without a save.
 */
package com.torvimex.genglish.model;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.GetCallback;
import com.torvimex.genglish.helper.FormatUtils;

final class SupportIncrementCallback extends GetCallback<AVObject> {
    final AVObject target;
    
    SupportIncrementCallback(AVObject target) {
        super();
        this.target = target;
    }

    @Override
    public void done(AVObject post, AVException e) {
        if(post != null) {
            int supportCount = post.getNumber("supportCount").intValue();
            String supportMessage = ""; 
            if(!FormatUtils.isEmpty(post.get("supportMessage"))) {
                supportMessage = post.get("supportMessage").toString();
            }
            supportCount ++;
            AVObject discoverySupport = AVObject.createWithoutData("Discovery", post.getObjectId());
            discoverySupport.put("supportCount", supportCount);
            discoverySupport.put("supportMessage", supportMessage+" ;User="+UserSession.getUser().getDescription());
            discoverySupport.saveInBackground(new SupportSaveCallback(this, discoverySupport, post));
        }
    }

}
