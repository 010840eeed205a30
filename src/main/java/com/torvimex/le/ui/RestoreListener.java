/*
 * After a successful restore, runs collect again with the same item. On failure nothing happens,
 * so the item stays unchanged.
 */
package com.torvimex.le.ui;

import com.torvimex.le.task.BackupCallback;

final class RestoreListener implements BackupCallback {
    final CollectTask task;

    RestoreListener(CollectTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess() {
        this.task.controller.collect(this.task.item);
    }

    @Override
    public final void onFailure() {
    }
}
