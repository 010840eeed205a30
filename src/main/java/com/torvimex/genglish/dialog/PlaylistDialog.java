/*
 * Shows CurrentSongManager's playlist as a bottom-sheet list with no title bar, and each tap plays
 * the song through PlaylistItemListener. onCreate removes the title feature before initView
 * inflates the layout, builds the adapter over the playlist and sizes the window. Callers use
 * refreshAdapter to redraw the rows after the playlist changes.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;
import com.torvimex.genglish.model.CurrentSongManager;

public class PlaylistDialog extends Dialog {
    private Activity activity;

    public PlaylistDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the setContentView in initView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }


    private MusicRecyclerViewAdapter adapter;

    /**
     * Does nothing before initView has created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_marklist, null);
        TextView topTtile = ((TextView) view.findViewById(R.id.topTtile));
        topTtile.setText("播放列表");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MusicRecyclerViewAdapter(CurrentSongManager.getInstance().getPlaylist(), new PlaylistItemListener(this));
        recyclerView.setAdapter(adapter);

        setContentView(view);

        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // Full width and 75% of the height, at the bottom; a 720 by 1280 screen gives a 720 by 960
        // window.
        params.width = (int) (d.widthPixels * 1);
        params.height = (int) (d.heightPixels * 0.75);
        params.gravity = Gravity.BOTTOM;
        win.setBackgroundDrawableResource(R.drawable.bg_transparent);
        win.setAttributes(params);
    }
}
