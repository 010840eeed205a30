/*
 * Shows the current song on a home-screen widget and wires its three buttons to MusicService.
 * onUpdate calls updateWidget once per widget id. updateWidget reads the song from
 * CurrentSongManager, fills the title, the subtitle and the play-button label, sets the click
 * intents and pushes the views. When a song exists, Fresco also loads its cover in the background,
 * and WidgetImageTarget pushes the same RemoteViews again once the bitmap arrives, so such a
 * widget is updated twice.
 */
package com.torvimex.genglish.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.avos.avoscloud.AVObject;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.ui.MusicService;

/**
 * Implementation of App Widget functionality.
 */
public class EnglishAppWidget extends AppWidgetProvider {

    /**
     * Builds a fresh RemoteViews for one widget and pushes it at once, without waiting for the
     * cover image.
     */
    static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                             int appWidgetId) {
        // Construct the RemoteViews object
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.english_app_widget);
        AVObject song = CurrentSongManager.getInstance().getCurrentSong();
        // With no current song the widget shows fixed placeholder text and the play label, and no
        // image is requested.
        if (song == null) {
            views.setTextViewText(R.id.title, "最动听");
            views.setTextViewText(R.id.time, "点击播放随便听听");
            views.setTextViewText(R.id.music_play, "播放");
        } else {
            // Text标题
            String songTitle = song.get("title").toString();
            views.setTextViewText(R.id.title, songTitle);
            // Text副标题
            int level = 0;
            String heart = null;
            if (!FormatUtils.isEmpty(song.get("level"))) {
                // For example, a level of 3 gives the like-count text with 3 inserted, while a
                // level of 0 leaves heart null.
                level = song.getNumber("level").intValue();
                if (level > 0) {
                    heart = "已有" + level + "人喜欢";
                }
            }
            heart = TextUtils.isEmpty(heart) ? "创建时间 " + FormatUtils.formatDate(song.getCreatedAt()) : heart;
            views.setTextViewText(R.id.time, heart);

            // ImageView图片
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(song.get("bmiddle_pic").toString())).setProgressiveRenderingEnabled(true).build();
            // The pipeline fetch is asynchronous, so the image reaches the widget only through the
            // subscriber.
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, context);
            // The subscriber gets this same views object, so its later update carries the text set
            // here along with the bitmap.
            dataSource.subscribe(new WidgetImageTarget(views, appWidgetManager, appWidgetId), UiThreadImmediateExecutorService.getInstance());
            //播放按钮状态
            if (PlaybackHub.getInstance().isPlaying()) {
                views.setTextViewText(R.id.music_play, "暂停");
            } else {
                views.setTextViewText(R.id.music_play, "播放");
            }
        }
        // The click intents are set in both branches, so the buttons work even when there is no
        // current song; each button gets its own request code.
        views.setOnClickPendingIntent(R.id.music_play, MusicService.createPendingIntent(context, 9));
        views.setOnClickPendingIntent(R.id.music_pre, MusicService.createPendingIntent(context, 10));
        views.setOnClickPendingIntent(R.id.music_pro, MusicService.createPendingIntent(context, 11));
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
