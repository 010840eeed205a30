/*
 * Main-looper task posted when the last pending permission is granted; it calls onAllGranted.
 */
package com.torvimex.genglish.permission;

class GrantedTask implements Runnable{

    final PermissionCallback callback;
    GrantedTask(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onAllGranted();
    }
}
