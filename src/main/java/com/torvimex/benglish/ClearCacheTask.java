/*
 * Background task that empties the disk cache and then the in-memory cache off the UI thread. Once
 * both clear calls have returned, onPostExecute shows a fixed toast on the UI thread.
 */
package com.torvimex.benglish;

import android.os.AsyncTask;

import com.core.async.DiskCache;
import com.core.async.MemoryCache;

final class ClearCacheTask extends AsyncTask {

    final TabSetActivity activity;

    ClearCacheTask(TabSetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object avoid[]) {
        new DiskCache(activity).clear();
        MemoryCache.getInstance().clear();
        return null;
    }

    @Override
    protected final void onPostExecute(Object void1) {
        super.onPostExecute(void1);
        activity.showToast("缓存已清除完毕");
    }
}
