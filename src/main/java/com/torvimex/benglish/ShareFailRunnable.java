/*
 * Runnable handed to the UI thread that shows a toast made of the given message followed by a
 * fixed failure text.
 */
package com.torvimex.benglish;

final class ShareFailRunnable implements Runnable {

    final ShareActivity activity;
    private final String message;

    ShareFailRunnable(ShareActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast((new StringBuilder()).append(message).append("分享失败").toString());
    }
}
