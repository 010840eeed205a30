package com.torvimex.genglish.main;

import com.torvimex.genglish.image.BackupCallback;

/**
 * Once the backup restore reports success, runs collect again for the same item. The repository's
 * collecting flag is already set by then, so the retry skips the restore check.
 */
final class RetrySyncCallback implements BackupCallback {

    final SyncTask owner;

    RetrySyncCallback(SyncTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        owner.repository.collect(owner.item);
    }

}
