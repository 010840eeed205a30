/*
 * Loader callback that makes an image clickable only after a product list has loaded: onLoaded
 * attaches the stored click listener, while status codes and image callbacks are ignored.
 */
package com.umeng.xp.view;

import android.view.View;
import android.widget.ImageView;

import com.umeng.xp.common.Loader$Callback;

import java.util.List;

class ImageClickBinder implements Loader$Callback {
    private final ImageView imageView;
    final ExchangeViewManager manager;
    private final View.OnClickListener listener;

    ImageClickBinder(ExchangeViewManager manager, ImageView view, View.OnClickListener listener){
        this.manager = manager;
        this.imageView = view;
        this.listener = listener;
    }

    @Override
    public void onLoaded(List producionList) {
        // Runs on every onLoaded call; repeated calls just set the same listener again.
        imageView.setOnClickListener(this.listener);
    }

    @Override
    public void onStatus(int code) {
    }

    @Override
    public void onImage(ImageView image) {
    }
}
