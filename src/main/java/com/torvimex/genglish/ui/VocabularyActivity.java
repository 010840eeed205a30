/*
 * Screen for a chosen vocabulary book. It shows how many of the book's words countDifficultByBook
 * reports as finished and how many remain, and it downloads the book's words for offline use in
 * pages of 30. The book comes from UserSession under "selectVolType"; without one, a VolTypeDialog
 * asks for it. Download position is kept in downloadedCount, capped by the database count.
 * downloadOffline requests one page at a time, guarded by the downloading and destroyed flags, and
 * hands each page to VocabularyQueryCallback.
 */
package com.torvimex.genglish.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.VolTypeDialog;
import com.torvimex.genglish.helper.Logger;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.model.VocabDatabase;
import com.torvimex.genglish.view.CircleProgressView;

public class VocabularyActivity extends BaseActivity {

    AVObject volume;
    TextView offlineText;
    TextView finishedText;
    TextView unfinishedText;
    CircleProgressView progressView;
    /**
     * Set in onDestroy and cleared by loadVolume; while set, downloadOffline starts no new page.
     */
    boolean destroyed = false;
    /**
     * True while a page query is outstanding; downloadOffline returns early while it is set.
     */
    boolean downloading = false;
    VolTypeDialog typeDialog;
    /**
     * Words already downloaded for the book; it stays -1 until a cached count is read.
     */
    long downloadedCount = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, VocabularyActivity.class);
        // NEW_TASK lets a context that is not an activity start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);
        volume = UserSession.get("selectVolType");
        // With no book chosen the picker is shown, and loadVolume below then does nothing.
        if (volume == null) {
            showTypeDialog();
        }
        offlineText = (TextView) findViewById(R.id.vol_offline);
        finishedText = (TextView) findViewById(R.id.vol_finish);
        unfinishedText = (TextView) findViewById(R.id.vol_unfinish);
        progressView = (CircleProgressView) findViewById(R.id.progressview);
        offlineText.setOnClickListener(new VocabularyOpenListener(this));
        findViewById(R.id.vol_difficult).setOnClickListener(new VocabularyPagerOneListener(this));
        findViewById(R.id.vol_study).setOnClickListener(new VocabularyTestListener(this));
        findViewById(R.id.vol_start).setOnClickListener(new VocabularyPagerZeroListener(this));
        findViewById(R.id.vol_test).setOnClickListener(new VocabularyRestudyListener(this));
        showBackButton();
        showTitleWithAction("词库", new VocabularyReloadCallback(this));
        loadVolume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void downloadOffline() {
        if (downloading)
            return;
        if (destroyed)
            return;
        // bk_direct_item_num holds the book's item total as a string, so it is parsed on each use.
        int total = Integer.parseInt(volume.getString("bk_direct_item_num").toString());
        Logger.logError("已下载：" + downloadedCount + ", 总共：" + total);
        // Completion is judged by downloadedCount here, not by the database count.
        if (downloadedCount >= total) {
            progressView.setSecondProgress(100);
            offlineText.setText("离线完成");
        } else {
            // Multiplies in long before the int cast, so 450 of 1200 gives 37.
            int percent = (int) (downloadedCount * 100 / total);
            progressView.setSecondProgress(percent);
            offlineText.setText("离线" + percent + "%");
            downloading = true;
            // downloading is set before the query, so a second call returns early instead of
            // requesting the same page.
            CloudApi.EnglishQueries.queryWordsByBook(volume, downloadedCount, 30L, new VocabularyQueryCallback(this));
        }
    }


    void refreshProgress() {
        if (volume != null) {
            // Unfinished is the total minus finished, and the ring shows their integer percentage:
            // 30 of 120 gives 25.
            Long finished = VocabDatabase.getInstance().countDifficultByBook(volume.getString("bk_id").toString());
            int total = Integer.parseInt(volume.getString("bk_direct_item_num").toString());

            finishedText.setText("" + finished);
            unfinishedText.setText("" + (total - finished));
            progressView.setProgress(finished.intValue() * 100 / total);
        }
    }

    /**
     * Resumes or reports the offline download. When the database holds fewer words than the total,
     * it clears downloading so the call is not blocked, takes the cached count capped by the
     * database count, and calls downloadOffline.
     */
    final void checkOfflineState() {
        long count = VocabDatabase.getInstance().countByBook(volume.getString("bk_id").toString());
        int total = Integer.parseInt(volume.getString("bk_direct_item_num").toString());
        if (count < total) {
            downloadedCount = AppConfig.getInstance().getCachedCount(volume.getString("bk_id").toString(), 0);
            // Capping resumes from what is actually stored: a cache of 90 with 60 stored resumes
            // at 60.
            downloadedCount = Math.min(count, downloadedCount);
            downloading = false;
            downloadOffline();
        } else {
            showTitleOnUiThread("离线完成");
        }
    }

    /**
     * Shows the book's name and both progress values and clears destroyed. When words are missing,
     * the offline label reflects the capped download percentage; a complete book gets full second
     * progress and an empty label.
     */
    final void loadVolume() {
        if (volume != null) {
            destroyed = false;
            showTitle(volume.getString("bk_name").toString());
            long count = VocabDatabase.getInstance().countByBook(volume.getString("bk_id").toString());
            int total = Integer.parseInt(volume.getString("bk_direct_item_num").toString());
            Logger.logError("已下载：" + downloadedCount + ", 总共：" + total);
            refreshProgress();
            if (count < total) {
                downloadedCount = AppConfig.getInstance().getCachedCount(volume.getString("bk_id").toString(), 0);
                downloadedCount = Math.min(count, downloadedCount);
                int percent = (int) (downloadedCount * 100 / total);
                // At zero percent the label prompts to start the download; otherwise it offers to
                // continue.
                if (percent == 0) {
                    offlineText.setText("点我离线下载词汇");
                } else {
                    offlineText.setText("已经离线" + percent + "%，点我继续");
                }
                progressView.setSecondProgress(percent);
            } else {
                progressView.setSecondProgress(100);
                offlineText.setText("");
            }
        }
    }

    /**
     * Creates the picker once and reuses it afterwards; VocabularySelectCallback receives the
     * choice.
     */
    final void showTypeDialog() {
        if (typeDialog == null) {
            typeDialog = new VolTypeDialog(this, new VocabularySelectCallback(this));
        }
        typeDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once destroyed is set, later downloadOffline calls request no more pages.
        destroyed = true;
    }
}
