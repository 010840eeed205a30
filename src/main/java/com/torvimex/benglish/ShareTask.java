/*
 * Background task that shares the activity's article to each platform whose checkbox is ticked.
 * onPreExecute shows the loading view. doInBackground then publishes the edited text and the
 * article's middlePic to the chosen platforms one after another, posting a success or failure
 * toast runnable to the UI thread for each. onPostExecute hides the loading view and finishes the
 * activity only when no selected share failed.
 */
package com.torvimex.benglish;

import android.os.AsyncTask;

import com.core.social.SocialPoster;
import com.core.async.DiskCache;
import com.core.ui.account.AuthToken;
import com.torvimex.english.adapter.LoginAdapter;
import com.torvimex.le.util.CacheManager;

final class ShareTask extends AsyncTask {

    final ShareActivity activity;

    ShareTask(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        boolean success = true;
        // Index i addresses three things together: targetViews, the AuthToken index and
        // LoginAdapter.PLATFORM_NAMES. With no box ticked, success stays true.
        for (int i = 0; i < 4; i++) {
            if (!activity.targetViews[i].isChecked())
                continue;
            String filePath = (new DiskCache(activity.getApplicationContext())).getFilePath(activity.article.middlePic);
            // For index 2 only, the CacheManager file path is preferred, and the DiskCache path
            // remains when that is null.
            if (i == 2) {
                String filePath2 = CacheManager.getInstance(activity.getApplicationContext()).getFilePath(
                        activity.article.middlePic);
                if (filePath2 != null)
                    filePath = filePath2;
            }
            if (SocialPoster.publish(new AuthToken(activity.getApplicationContext(), i),
                    activity.contentEdit.getText().toString(), filePath,
                    activity.article.middlePic)) {
                ShareSuccessRunnable shareSuccessRunnable = new ShareSuccessRunnable(
                        activity, LoginAdapter.PLATFORM_NAMES[i]);
                activity.runOnUiThread(shareSuccessRunnable);
            } else {
                ShareFailRunnable shareFailRunnable = new ShareFailRunnable(
                        activity, LoginAdapter.PLATFORM_NAMES[i]);
                activity.runOnUiThread(shareFailRunnable);
                // One failed platform keeps the activity open, while the remaining platforms are
                // still tried.
                success = false;
            }
        }

        return Boolean.valueOf(success);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        super.onPostExecute(success);
        activity.hideLoadingView();
        if (success) {
            activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingView();
    }
}
