package com.torvimex.benglish;

/**
 * Posted to the UI thread by ShareTask. The message is the platform name followed by a fixed
 * failure suffix.
 */
final class ShareFailRunnable implements Runnable {

    final ShareActivity activity;
    private final String message;

    ShareFailRunnable(ShareActivity shareactivity, String s) {
        super();
        activity = shareactivity;
        message = s;
    }

    @Override
    public final void run() {
        activity.showToast((new StringBuilder()).append(message).append("分享失败").toString());
    }
}
