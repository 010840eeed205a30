/*
 * Hosts the discussion screen for one item passed in through the launching intent. It sets up a
 * swipe-refresh list, a text input bar and a hold-to-record voice bar, then requests the first
 * page of comments. Listener, watcher, runnable and callback objects each receive this activity
 * and work through its package-private fields, so those fields are their shared state. refresh
 * issues every comment query made here. prepareRecordFile and stopRecording set the rules for the
 * output file and the recorder.
 */
package com.torvimex.genglish.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.net.CommentNetApi;
import com.torvimex.genglish.adapter.CommentSentenceRecyclerViewAdapter;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.helper.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class CommentSentenceActivity extends BaseActivity {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    CommentSentenceRecyclerViewAdapter adapter;
    EditText commentEdit;
    AVObject item;
    AVObject sentence;
    UserSession userSession;
    /**
     * loading is set whenever refresh issues a query; textMode selects which input bar
     * updateInputBar shows.
     */
    boolean loading = false;
    boolean textMode = false;
    Button voiceButton;
    MediaRecorder recorder;
    int recordCount = 0;
    Runnable timerTask = new RecordTimerRunnable(this);
    TextView statusText;
    boolean recording = false;
    final Handler handler = new Handler();
    File recordFile;
    long recordStartTime;
    MediaPlayer playbackPlayer;
    MediaPlayer player;
    int playingPosition = -1;
    private View bottomView;
    private View bottomVoiceView;

    /**
     * The item travels as a parcelable extra under the key item, which onCreate reads back.
     */
    public static void start(Activity form, AVObject item) {
        Intent intent = new Intent();
        intent.setClass(form, CommentSentenceActivity.class);
        intent.putExtra("item", item);
        form.startActivity(intent);
    }

    /**
     * With textMode true, comment_bottom is hidden and comment_bottomVoice is shown; false gives
     * the opposite.
     */
    final void updateInputBar() {
        if (textMode) {
            bottomView.setVisibility(View.GONE);
            bottomVoiceView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.VISIBLE);
            bottomVoiceView.setVisibility(View.GONE);
        }
    }

    /** Returns true when the recording file is missing or, if checkRecord is set, still empty. */
    boolean checkRecordFile(boolean checkRecord) {
        // Each failure also shows a message on the UI thread, so a caller only needs to stop on a
        // true result.
        if (recordFile == null || !recordFile.exists()) {
            showTitleOnUiThread("文件不存在");
            return true;
        } else if (checkRecord && recordFile.length() <= 0) {
            showTitleOnUiThread("请先录音");
            return true;
        }
        return false;
    }

    final void prepareRecordFile() {
        // Once a file exists it is kept, so later recordings reuse the same path.
        if (recordFile != null) {
            return;
        }

        File dir = null;
        // With external storage mounted, files go under /Like/<objectId>/ on it, created with
        // mkdirs if needed; otherwise the app cache directory is used.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = new File(Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/Like/" + item.getObjectId() + "/");
            dir.mkdirs();
        } else {
            dir = this.getCacheDir();
        }

        try {
            // createTempFile picks a unique name that starts with recording and ends with .amr. If
            // it throws, recordFile stays null and checkRecordFile later reports the file as
            // missing.
            recordFile = File.createTempFile("recording", ".amr", dir);
        } catch (IOException e) {
        }
    }

    final void stopRecording() {
        statusText.setVisibility(View.GONE);
        // recorder must be non-null here. It is released and then dropped, so the next recording
        // needs a new MediaRecorder.
        recorder.stop();
        recorder.release();
        recorder = null;
        recording = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentsentence);

        // The item must be read before refresh runs, because refresh passes it to the query.
        item = getIntent().getParcelableExtra("item");

        statusText = (TextView) findViewById(R.id.status);
        statusText.setVisibility(View.GONE);

        bottomView = findViewById(R.id.comment_bottom);
        bottomVoiceView = findViewById(R.id.comment_bottomVoice);
        // Called only after both bottom views are found, since it dereferences them.
        updateInputBar();

        findViewById(R.id.iconvoice).setOnClickListener(new VoiceModeClickListener(this));

        findViewById(R.id.icontext).setOnClickListener(new TextModeClickListener(this));

        voiceButton = (Button) findViewById(R.id.comment_voice);
        voiceButton.setOnTouchListener(new RecordTouchListener(this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        commentEdit = (EditText) findViewById(R.id.comment_edit);
        commentEdit.addTextChangedListener(new CommentSentenceTextWatcher(this));

        showBackButton();

        TextView titleText = (TextView) findViewById(R.id.topTtile);
        titleText.setText("讨论");
        titleText.setOnClickListener(new CommentTitleClickListener(this));
        // Initial load, with initLoad and reloadAll set and loadingMore off. The adapter is still
        // null at this point, so the query starts from the current time and 5000.
        refresh(true, false, true);

        refreshLayout.setOnRefreshListener(new CommentSentenceRefreshListener(this));

        findViewById(R.id.comment_send).setOnClickListener(new CommentSentenceSendListener(this));

        recyclerView.setOnScrollListener(new CommentSentenceScrollListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the playback player if one is held, then clears the field.
        if (playbackPlayer != null) {
            playbackPlayer.stop();
            playbackPlayer.release();
            playbackPlayer = null;
        }
    }

    protected void refresh(boolean initLoad, boolean loadingMore, boolean reloadAll) {
        Logger.logError("refresh>>");
        Date lastTime = new Date();
        // Default cursor for a fresh query is now and 5000. When loading more with items present,
        // the last item's createdAt and praiseCount become the cursor instead.
        int praiseCount = 5000;
        if (loadingMore && adapter != null && adapter.getCount() > 0) {
            lastTime = adapter.getItem(adapter.getCount() - 1).getCreatedAt();
            praiseCount = adapter.getItem(adapter.getCount() - 1).getInt("praiseCount");
        }
        // Set before the asynchronous query starts. The callback receives this activity along with
        // initLoad and reloadAll.
        loading = true;
        CommentNetApi.queryComments(reloadAll, "Comment", item, lastTime, praiseCount, new CommentSentenceLoadCallback(this, initLoad, reloadAll));
    }
}
