/*
 * Starts the download of one promoter's app. The constructor builds a DownloadAgent for the
 * promoter's downloadUrl and appKey under the xp module. The agent is wired to an
 * XpDownloadListener, which reads context, config, position and limit back from this object for
 * its reports.
 */
package com.umeng.xp.net;

import android.content.Context;
import android.util.Log;

import com.umeng.xp.Promoter;

public class XpDownloader {
    static final String LOG_TAG = XpDownloader.class.getName();

    static final String MODULE_NAME = "xp";

    Context context;

    /**
     * 当前下载任务对应的广告配置
     */
    Promoter config;

    private com.umeng.common.net.DownloadAgent downloader;

    int position;

    int limit;

    public XpDownloader(Context context, Promoter config, int position, int limit){
        this.context = context;
        this.config = config;
        this.position = position;
        this.limit = limit;

        this.downloader = new com.umeng.common.net.DownloadAgent(
            this.context
                , MODULE_NAME
                , this.config.downloadUrl
                , this.config.appKey
                , new XpDownloadListener(this));
    }


    public void startDownload(){
        Log.d(LOG_TAG, "start Download.");
        // Every call reuses the single agent built in the constructor.
        this.downloader.start();
    }

}
