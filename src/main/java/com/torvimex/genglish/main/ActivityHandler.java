/*
 * Hides the activity's loading indicator whenever this handler receives any message, whatever its
 * content; the owning ShareController supplies the activity.
 */
package com.torvimex.genglish.main;

import android.os.Handler;
import android.os.Message;

import com.torvimex.genglish.BaseActivity;

final class ActivityHandler extends Handler {

    final ShareController controller;

    ActivityHandler(ShareController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        ((BaseActivity) controller.activity).hideLoading();
    }
}
