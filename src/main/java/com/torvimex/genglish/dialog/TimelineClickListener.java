package com.torvimex.genglish.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.torvimex.genglish.helper.ShareUtils;

import java.util.HashMap;

class TimelineClickListener implements View.OnClickListener {
    final ShareDialog owner;

    TimelineClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Type "session" and the challenge id are logged before sharing with value 1.
        // owner.challenge must be non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "session");
        params.put("id", owner.challenge.getObjectId());
        MobclickAgent.onEvent(owner.getContext(), "share", params);
        ShareUtils.shareWebpage(owner.challenge, 1);
        owner.dismiss();
    }
}
