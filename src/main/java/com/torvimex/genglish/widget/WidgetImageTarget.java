/*
 * Receives the decoded cover bitmap from Fresco and pushes it into a widget's RemoteViews.
 */
package com.torvimex.genglish.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.torvimex.genglish.R;

final class WidgetImageTarget extends BaseBitmapDataSubscriber {
    final RemoteViews views;
    final AppWidgetManager manager;
    final int appWidgetId;

    WidgetImageTarget(RemoteViews views, AppWidgetManager manager, int appWidgetId) {
        this.views = views;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
    }

    /**
     * A failed load is ignored, so the widget keeps the update it got without the image.
     */
    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

    }

    @Override
    public void onNewResultImpl(@Nullable Bitmap bitmap) {
        // The bitmap is nullable and is passed on unchecked.
        views.setImageViewBitmap(R.id.image, bitmap);

        // Pushes the whole views object again, so the text and intents set earlier stay in place.
        manager.updateAppWidget(appWidgetId, views);
    }
}
