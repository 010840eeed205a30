/*
 * Main-looper task posted on a denial; it passes that one permission to onPermissionDenied, even
 * while others are still pending.
 */
package com.torvimex.genglish.permission;

class DeniedTask implements Runnable{

    final PermissionCallback callback;
    final String permission;

    DeniedTask(PermissionCallback callback, String permission) {
        this.callback = callback;
        this.permission = permission;
    }

    @Override
    public void run() {
        callback.onPermissionDenied(permission);
    }
}
