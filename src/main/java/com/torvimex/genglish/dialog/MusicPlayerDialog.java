/*
 * Shows the current song from CurrentSongManager with its cover, title, date and play controls.
 * initView inflates the layout, binds the views, fills them through refreshInfo and attaches the
 * three button listeners. refreshInfo is public, so it can be called again whenever the song or
 * the playback state changes. The listeners share the dialog's playButton, which lets the
 * play-pause listener relabel it.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.helper.PlaybackHub;
import com.torvimex.genglish.model.CurrentSongManager;

public class MusicPlayerDialog extends Dialog {


    private Activity activity;

    public MusicPlayerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView timeView;

    public void initView() {
        View view = LayoutInflater.from(this.getContext()).inflate(
                R.layout.dialog_music, null);

        setContentView(view);

        coverView = (SimpleDraweeView) view.findViewById(R.id.image);
        titleView = (TextView) view.findViewById(R.id.title);
        timeView = (TextView) view.findViewById(R.id.time);
        playButton = (TextView) view.findViewById(R.id.music_play);

        refreshInfo();

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        view.findViewById(R.id.music_pre).setOnClickListener(new PreviousClickListener(this));
        view.findViewById(R.id.music_pro).setOnClickListener(new NextClickListener(this));

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Only the width is set, to 80% of the screen, so a 1080-pixel-wide screen gives 864.
        // Height and position keep the window's defaults.
        params.width = (int) (d.widthPixels * 0.8);

        win.setBackgroundDrawableResource(R.drawable.bg_transparent);
        win.setAttributes(params);
    }

    /**
     * Package-visible so PlayPauseClickListener can relabel it without a full refreshInfo.
     */
    TextView playButton;

    public void refreshInfo() {
        // Returns early until initView has bound all four views, so calls made before the dialog
        // is created do nothing.
        if (titleView == null || timeView == null || coverView == null || playButton == null) return;
        AVObject currentSong = CurrentSongManager.getInstance().getCurrentSong();

        if (currentSong == null) {
            // With no song, placeholder labels are shown and the cover is left as it was.
            titleView.setText("最动听");
            timeView.setText("点击播放随便听听");
            playButton.setText("播放");

        } else {
            // The song is expected to carry title and bmiddle_pic values. The date shown is the
            // record's creation time, formatted by FormatUtils.
            titleView.setText(currentSong.get("title").toString());
            timeView.setText(FormatUtils.formatDate(currentSong.getCreatedAt()));
            coverView.setImageURI(Uri.parse(currentSong.get("bmiddle_pic").toString()));

            if (PlaybackHub.getInstance().isPlaying()) {
                playButton.setText("暂停");
            } else {
                playButton.setText("播放");
            }
        }
    }

}
