package com.torvimex.genglish.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.torvimex.genglish.helper.ShareUtils;

import java.util.HashMap;

class SessionClickListener implements View.OnClickListener {
    final ShareDialog owner;

    SessionClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Type "timeline" and the challenge id are logged before sharing with value 0.
        // owner.challenge must be non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "timeline");
        params.put("id", owner.challenge.getObjectId());
        MobclickAgent.onEvent(owner.getContext(), "share", params);
        ShareUtils.shareWebpage(owner.challenge, 0);
        owner.dismiss();
    }
}
