/*
 * Callback whose getValue finishes the web activity and returns null, pausing the WebView first
 * unless the "backclose" setting is on.
 */
package com.torvimex.benglish;

import android.annotation.TargetApi;
import android.os.Build;

import com.core.listener.ValueCallback;
import com.torvimex.benglish.settings.SettingsStore;

final class WebBackCallback implements ValueCallback {

    final WebActivity activity;

    WebBackCallback(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final Object getValue() {
        boolean backclose = SettingsStore.getBoolean("backclose");
        // SDK_INT above 10 means API 11 (Honeycomb) or later, where WebView.onPause exists,
        // matching the @TargetApi annotation.
        if (!backclose && Build.VERSION.SDK_INT > 10) {
            activity.webView.onPause();
        }
        activity.finish();
        return null;
    }
}
