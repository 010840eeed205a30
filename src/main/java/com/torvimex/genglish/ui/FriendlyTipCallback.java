/*
 * Writes false under the "FriendlyTip" key in AppConfig when the action fires and touches nothing
 * else on MainActivity.
 */
package com.torvimex.genglish.ui;

import com.torvimex.genglish.model.AppConfig;

class FriendlyTipCallback implements BaseActivity.ActionCallback {
    final MainActivity activity;

    FriendlyTipCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppConfig.getInstance().putBoolean("FriendlyTip", false);
    }
}
