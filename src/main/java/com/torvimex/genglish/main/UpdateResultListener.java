/*
 * Reacts to the update check result. When an update exists, it backs up collect.db with
 * FileBackupTask and then shows the update dialog; SyncTask later restores the same file name when
 * the collect database is empty. The no-update, no-wifi and timeout results show short toasts, and
 * other status codes are ignored.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.widget.Toast;

import com.torvimex.genglish.image.FileBackupTask;
import com.torvimex.genglish.image.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResultListener implements UmengUpdateListener {

    private final Activity activity;

    UpdateResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        switch (updateStatus) {
            case 0: // has update
                Logger.log("------");
                // The backup runs as its own task and the dialog is shown right away, so nothing
                // here waits for the backup to finish.
                FileBackupTask backupTask = new FileBackupTask(activity, "collect.db");
                backupTask.execute("backupDatabase");
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            case 1: // has no update
                Toast.makeText(activity, "没有更新", Toast.LENGTH_SHORT).show();
                break;
            case 2: // none wifi
                Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                break;
            case 3: // time out
                Toast.makeText(activity, "超时", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
