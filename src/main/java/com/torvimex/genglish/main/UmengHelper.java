/*
 * Static helpers around the Umeng update and feedback SDKs.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.content.Context;

import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;

public final class UmengHelper {

    public static void checkUpdate(Activity activity) {
        // Allows the check on any network and turns off the SDK's automatic dialog.
        // UpdateResultListener then decides what to show for each result.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(activity));
        UmengUpdateAgent.update(activity);
    }

    public static void openFeedback(Context context) {
        // Turns on reply notifications shown as an alert dialog and a visible back button, then
        // opens the feedback screen.
        UMFeedbackService.enableNewReplyNotification(context, NotificationType.AlertDialog);
        UMFeedbackService.setGoBackButtonVisible();
        UMFeedbackService.openUmengFeedbackSDK(context);
    }
}
