// Stands in for LeanCloud's com.avos.avoscloud.AVOSCloud: keeps the app keys and the Context whose files dir holds the store.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
    public static String applicationId;
    public static String clientKey;
    static Context context;

    public static void initialize(Context context, String applicationId, String clientKey) {
        AVOSCloud.context = context == null ? null : context.getApplicationContext();
        AVOSCloud.applicationId = applicationId;
        AVOSCloud.clientKey = clientKey;
    }
}
