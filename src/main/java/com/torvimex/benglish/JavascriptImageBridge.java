/*
 * Bridge whose @JavascriptInterface method lets page script open an image. openImage prints the
 * string when EnglishApplication.isActive is true, then launches ImageViewActivity with it through
 * the stored context.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.torvimex.le.ImageViewActivity;

public final class JavascriptImageBridge {
    final WebActivity activity;

    private Context context;

    public JavascriptImageBridge(WebActivity activity, Context ct) {
        this.activity = activity;
        context = ct;
    }

    @JavascriptInterface
    public final void openImage(String s) {
        if (EnglishApplication.isActive) {
            System.out.println(s);
        }
        ImageViewActivity.launch(context, s);
    }
}
