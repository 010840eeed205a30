/*
 * Runnable handed to the UI thread that shows a toast made of the given message followed by a
 * fixed success text.
 */
package com.torvimex.benglish;

final class ShareSuccessRunnable implements Runnable {

    final ShareActivity activity;
    private final String message;

    ShareSuccessRunnable(ShareActivity activity, String message) {
        super();
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.showToast((new StringBuilder()).append(message).append("分享成功").toString());
    }
}
