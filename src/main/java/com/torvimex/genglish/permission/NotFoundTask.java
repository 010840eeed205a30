/*
 * Main-looper task that reports an unknown permission through onPermissionDenied, posted only when
 * onPermissionNotFound returns false.
 */
package com.torvimex.genglish.permission;

class NotFoundTask implements Runnable{

    final PermissionCallback callback;
    final String permission;

    NotFoundTask(PermissionCallback callback, String permission) {
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public void run() {
        callback.onPermissionDenied(permission);
    }
}
