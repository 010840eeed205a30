/*
 * Receives a decoded bitmap from the Fresco image pipeline and writes it as a JPEG into a "Like"
 * directory on external storage. The file is named after the hash of ImageShowActivity's imageUrl.
 * Failures from the data source are ignored, and a null bitmap gets a failure toast.
 */
package com.torvimex.genglish.ui;

import android.graphics.Bitmap;
import android.os.Environment;

import com.torvimex.genglish.EnglishApplication;

import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SaveBitmapSubscriber extends BaseBitmapDataSubscriber {
    final ImageShowActivity activity;

    SaveBitmapSubscriber(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailureImpl(DataSource dataSource) {
    }

    @Override
    public void onNewResultImpl(Bitmap src) {
        if (src == null) {
            EnglishApplication.showToast("保存图片失败啦,无法下载图片");
            return;
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "Like");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The same url always gives the same name, so saving one image twice overwrites the
        // earlier file; hashCode can be negative, giving names such as -123.jpg.
        String fileName = this.activity.imageUrl.hashCode() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            assert src != null;
            // Quality 100 is the top JPEG setting. An IOException is only printed, so no success
            // toast appears in that case.
            src.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            EnglishApplication.showToast("保存成功，在sdcard上的Like目录");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
