// Stands in for LeanCloud's com.avos.avoscloud.LogUtil: writes to Android's log.
package com.avos.avoscloud;

import android.util.Log;

public class LogUtil {
    public static class log {
        public static void e(String text) {
            Log.e("LogUtil", text);
        }
    }
}
