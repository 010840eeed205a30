/*
 * Report callback for the pending report cached by its XpDownloadListener. On SUCCESS it deletes
 * that report's cache entry under the xp module and the listener's appKey.
 */
package com.umeng.xp.net;

import android.util.Log;

import com.umeng.common.net.ReportCallback;
import com.umeng.common.net.ResponseStatus;

class ReportListener implements ReportCallback {

    final XpDownloadListener listener;

    ReportListener(XpDownloadListener listener){
        this.listener = listener;
    }

    @Override
    public void onStart() {
        Log.i(XpDownloader.LOG_TAG, "IReportListener.onStart()");
    }

    @Override
    public void onEnd(ResponseStatus status) {
        Log.i(XpDownloader.LOG_TAG,
                "IReportListener.onEnd(" + status + ")");

        // Any other status only gets logged and leaves the cache entry in place.
        if(status == ResponseStatus.SUCCESS){
            this.listener.cacheStore.remove(XpDownloader.MODULE_NAME, this.listener.appKey);
        }
    }
}
