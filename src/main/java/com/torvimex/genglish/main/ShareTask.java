/*
 * Posts the current status to one network chosen by the index, following the codes ShareController
 * uses. It shows the loading indicator before starting, posts the plain-text content plus the
 * status's middlePic image on a worker thread, then clears the sharing flag, hides the loading
 * indicator and toasts the outcome on the main thread.
 */
package com.torvimex.genglish.main;

import android.os.AsyncTask;
import android.text.Html;

import com.core.social.SocialPoster;
import com.torvimex.genglish.BaseActivity;
import com.torvimex.genglish.image.FileCache;
import com.torvimex.genglish.image.ImageLoader;

final class ShareTask extends AsyncTask {

    final ShareController controller;

    private int menuIndex;

    public ShareTask(ShareController controller, int index) {
        this.controller = controller;
        this.menuIndex = index;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        controller.sharing = true;
        // Builds the path of the ImageLoader cache file for middlePic. This step does not check
        // whether the file exists.
        String path = FileCache.getInstance(controller.activity).getHashedPath(
                ImageLoader.getInstance(controller.activity).getCacheDir(), controller.status.middlePic);
        boolean result = false;
        // Converts the HTML content to plain text; the empty-string concatenation turns the
        // Spanned result into a String.
        String message = "" + Html.fromHtml(controller.status.content.toString());
        switch (menuIndex) {
            case 0:
                result = SocialPoster.postWeibo(controller.sinaBinding, message, path);
                break;
            case 1:
                result = SocialPoster.publishTencentWeibo(controller.tencentBinding, message, path);
                break;
            case 2:
                // Renren needs a file with an extension
                if (path.lastIndexOf('.') < 0) {
                    path = FileCache.getInstance(controller.activity).copyToShareDir(controller.status.middlePic);
                }
                result = SocialPoster.publishRenren(controller.renrenBinding, message, path);
                break;
            case 3:
                result = SocialPoster.publishQzone(controller.qzoneBinding, message, path, controller.status.middlePic);
                break;
            // An unknown index posts nothing and leaves result false, which produces the failure
            // toast.
            default:
                break;
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        controller.sharing = false;
        ((BaseActivity) controller.activity).hideLoading();
        // A false result, from a failed post or an unknown index, shows the failure toast; true
        // shows the success toast.
        if (!(Boolean) result) {
            ((BaseActivity) controller.activity).showToast("分享失败：网络错误或已分享过");
        } else {
            ((BaseActivity) controller.activity).showToast("分享成功");
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        ((BaseActivity) controller.activity).showLoading();
    }
}
