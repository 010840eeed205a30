/*
 * Starts the external CET activity by its explicit class name. If that activity is missing,
 * downloads its package through the shared DownloadManager and then opens the file for
 * installation. As the download listener, this class mirrors start and progress in a notification
 * and clears the notification on error or finish. A single static instance holds the first
 * Activity passed to getInstance, and the downloading flag keeps a second download from being
 * started while one is under way.
 */
package com.torvimex.genglish.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvimex.genglish.image.DownloadListener;
import com.torvimex.genglish.image.DownloadManager;
import com.torvimex.genglish.image.FileCache;
import com.torvimex.genglish.service.WifiReceiver;

import java.io.File;

public final class CetLauncher implements DownloadListener {

    Activity activity;

    /**
     * Created on the first getInstance call. The activity passed to later calls is ignored.
     */
    static CetLauncher instance;

    /**
     * Set only in onStart and cleared in onError and onFinish, so a second launch before onStart
     * fires can still start another download.
     */
    boolean downloading;

    DownloadManager manager;

    private CetLauncher(Activity activity) {
        this.activity = activity;
        this.downloading = false;
        this.manager = DownloadManager.getInstance(activity);
    }

    /** The download server is the setting genglish.url.downloads, by default the given one. */
    static String cetUrl() {
        return System.getProperty("genglish.url.downloads", "http://downloads.example") + "/english/cet.apk";
    }

    public static CetLauncher getInstance(Activity context) {
        if (instance == null) {
            instance = new CetLauncher(context);
        }
        return instance;
    }

    public final void launchCet() {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.torvimex.cet", "com.torvimex.cet.CetMainActivity");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Registers this object as the listener before starting, so the callbacks below
            // receive this download's events.
            if (!downloading) {
                manager.setListener(this);
                manager.startDownload(cetUrl());
            }
        }
    }

    @Override
    public final void onError() {
        downloading = false;
        WifiReceiver.cancelNotification(activity);
    }

    @Override
    public final void onFinish() {
        downloading = false;
        WifiReceiver.cancelNotification(activity);
        Context context = activity;
        // Builds the file path from the manager's download directory and the same cetUrl() that
        // was downloaded.
        String path = FileCache.getInstance(activity)
                .getNamedPath(manager.getDownloadDir(), cetUrl());
        File file = new File(path);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // The Android package MIME type, paired with ACTION_VIEW, hands the file to the system's
        // package installer.
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    @Override
    public final void onProgress(int progress) {
        WifiReceiver.showNotification(activity, "英语美文-CET", "下载进度: " + progress + "%");
    }

    @Override
    public final void onStart() {
        this.downloading = true;
        WifiReceiver.showNotification(activity, "英语美文-CET", "开始下载CET助手，请稍等");
    }
}
