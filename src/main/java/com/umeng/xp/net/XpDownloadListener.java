/*
 * Reports the events of one promoter download and keeps a pending report in a shared cache while
 * the download runs. onStart sends an action type 3 report at once. It then stores an action type
 * 1 request as JSON under the xp module, keyed by appKey. onEnd with result 1 reads that JSON
 * back, rebuilds the request and sends it with a ReportListener, which removes the entry on
 * SUCCESS.
 */
package com.umeng.xp.net;

import android.util.Log;

import com.umeng.common.net.CacheStore;
import com.umeng.common.net.DownloadListener;
import com.umeng.xp.Promoter;

import org.json.JSONException;
import org.json.JSONObject;

public class XpDownloadListener implements DownloadListener {

    final XpDownloader owner;

    /**
     * 当前下载任务的appkey
     */
    String appKey;

    /**
     * Store obtained from the owner's context; it holds the pending report between onStart and
     * onEnd.
     */
    CacheStore cacheStore;

    @Override
    public void onStart() {
        Log.d(XpDownloader.LOG_TAG, "XpDownloadListener.onStart");
        ReportRequest requestOfShow = new ReportRequestBuilder(this.owner.context)
            .setActionType(3)
            .setLimit(this.owner.limit)
            .setIndex(0)
            .setPosition(this.owner.position)
            .setPromoters(new Promoter[]{this.owner.config})
            .build();

        XpReportClient client = new XpReportClient(this.owner.context);
        // Sent with a null callback, so nothing here tracks the outcome of this report.
        client.sendAsync(requestOfShow, null);


        // 记录当前的下载任务
        ReportRequest request = new ReportRequestBuilder(this.owner.context)
            .setActionType(1)
            .setLimit(this.owner.limit)
            .setIndex(0)
            .setPosition(this.owner.position)
            .setPromoters(new Promoter[]{this.owner.config})
            .build();

        String requestString = request.toJson().toString();
        // The entry is inserted first and then filled with the serialized request under the same
        // module and appKey.
        this.cacheStore.insert(XpDownloader.MODULE_NAME, this.appKey);
        this.cacheStore.update(XpDownloader.MODULE_NAME, this.appKey, requestString);
    }

    public XpDownloadListener(XpDownloader owner){
        this.owner = owner;
        // appKey is copied once here, so reassigning owner.config.appKey later does not change
        // which cache entry onStart and onEnd use.
        this.appKey = this.owner.config.appKey;
        this.cacheStore = CacheStore.getInstance(this.owner.context);
    }

    @Override
    public void onEnd(int result, String file) {
        Log.d(XpDownloader.LOG_TAG, "XpDownloadListener.onEnd"
                + "result = " + result
                + " file = " + file);

        // Only result 1 sends the cached report; other results leave the entry untouched.
        if(result == 1){
            String json = this.cacheStore.get(XpDownloader.MODULE_NAME, this.appKey);
            ReportRequest request = null;
            try {
                request = ReportRequest.fromJson(new JSONObject(json));
            } catch (JSONException e) {
                e.printStackTrace();
                // 如果解析出现问题，清空缓存并退出
                this.cacheStore.remove(XpDownloader.MODULE_NAME, this.appKey);
                // A bad cached entry is dropped, so the next download of this appKey starts clean.
                return ;
            }

            ReportListener listener = new ReportListener(this);

            XpReportClient client = new XpReportClient(this.owner.context);
            client.sendAsync(request, listener);
        }
    }

    @Override
    public void onProgressUpdate(int progress) {
        Log.d(XpDownloader.LOG_TAG, "XpDownloadListener.onProgressUpdate");
    }

}
