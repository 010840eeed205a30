// Stands in for the old Umeng update SDK's UmengUpdateAgent: no newer version is found here, the listener is told "no update".
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener told = listener;
        if (told != null) {
            new Handler(Looper.getMainLooper()).post(() -> told.onUpdateReturned(1, null));
        }
    }

    /** Shows a found update; none is ever found here. */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
