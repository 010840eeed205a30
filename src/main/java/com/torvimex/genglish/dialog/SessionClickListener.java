package com.torvimex.genglish.dialog;

import android.view.View;

import com.torvimex.genglish.helper.ShareUtils;

import java.util.HashMap;

class SessionClickListener implements View.OnClickListener {
    final ShareDialog owner;

    SessionClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Type "session" and the challenge id are logged before sharing with value 0.
        // owner.challenge must be non-null.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "session");
        params.put("id", owner.challenge.getObjectId());
        com.b.a.b.a(owner.getContext(), "share", params);
        ShareUtils.shareWebpage(owner.challenge, 0);
        owner.dismiss();
    }
}
