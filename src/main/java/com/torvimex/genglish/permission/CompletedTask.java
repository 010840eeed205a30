/*
 * Main-looper task that calls onAllGranted when the last pending permission was an ignored unknown
 * one.
 */
package com.torvimex.genglish.permission;

class CompletedTask implements Runnable{

    final PermissionCallback callback;
    CompletedTask(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAllGranted();
    }
}
