// Stands in for the old Umeng analytics SDK's MobclickAgent: nothing is reported here and the online config holds no values.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The SDK would report this app's crashes. */
    public static void onError(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    /** A key the online config doesn't hold reads as "". */
    public static String getConfigParams(Context context, String key) {
        return "";
    }
}
