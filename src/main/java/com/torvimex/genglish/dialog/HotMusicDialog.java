/*
 * Shows a paged list of songs in the "Music" category as a bottom sheet, filled through
 * CloudApi.querySourceBelowLevel. initView wires the swipe-to-refresh and scroll listeners and
 * starts the first load. Each load sets loading; HotMusicFindCallback then clears it and either
 * swaps in a new adapter (first load or refresh) or appends rows (load-more). The loading flag is
 * the shared gate that keeps the listeners from starting a second request while one is pending.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;

public class HotMusicDialog extends Dialog {
    Activity activity;

    public HotMusicDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public String getCategory() {
        return "Music";
    }

    /**
     * These are package-visible so the find callback and the listeners can read and replace them.
     * adapter stays null until the first non-null result arrives.
     */
    MusicRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from the moment loadData sends a query until HotMusicFindCallback receives the reply,
     * whether it succeeds or fails.
     */
    boolean loading = false;

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_playlist, null);
        TextView topTtile = ((TextView) view.findViewById(R.id.topTtile));
        topTtile.setText("热门音乐");

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        swipeRefreshLayout.setOnRefreshListener(new HotMusicRefreshListener(this));
        recyclerView.setOnScrollListener(new HotMusicScrollListener(this));

        loadData(null, false, false);

        setContentView(view);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        params.width = (int) (d.widthPixels * 1);
        params.height = (int) (d.heightPixels * 0.75);
        params.gravity = Gravity.BOTTOM;
        win.setBackgroundDrawableResource(R.drawable.bg_transparent);
        win.setAttributes(params);
    }

    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected void loadData(AVObject obj, boolean refresh, boolean loadMore) {
        // when loading more, continue below the level of the last shown item
        int level = -1;
        // A first load or refresh keeps -1. A load-more whose last item has level 37 sends 37, so
        // the query continues from that item.
        if (loadMore && adapter != null) {
            AVObject lastItem = adapter.getItem(adapter.getCount() - 1);
            level = lastItem.getNumber("level").intValue();
        }
        // Set before the query is sent, so scroll or refresh events that arrive meanwhile skip
        // their own loads.
        loading = true;
        CloudApi.querySourceBelowLevel(getCategory(), level, new HotMusicFindCallback(this, refresh));
    }

}
