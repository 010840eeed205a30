// Stands in for the old Umeng feedback SDK's UMFeedbackService: its conversation lives on Umeng's server, so nothing opens here.
package com.umeng.fb;

import android.content.Context;

public class UMFeedbackService {
    public static void enableNewReplyNotification(Context context, NotificationType type) {
    }

    public static void setGoBackButtonVisible() {
    }

    public static void openUmengFeedbackSDK(Context context) {
    }
}
