/*
 * Robolectric shadow for the platform's SDK-sandbox authority: it always answers that an intent is
 * not a sandbox activity intent, so every embedded activity start is handled as an ordinary one.
 */
package com.torvimex.genglish;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers the SDK-sandbox check that ActivityGroup's embedded starts make as a device does (not a
 * sandbox activity); Robolectric can't answer it. For le's and benglish's MainActivity.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class NoSandbox {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
