/*
 * Shows the "Music" category as a bottom-sheet list fetched through CloudApi.queryUpdatedBefore,
 * paging by the updated time of the last row. On open it shows the list cached under
 * "MusicLocalFile" if there is one, and otherwise queries the server. LocalMusicFindCallback
 * replaces or extends the list and refreshes that cache, while JumpFindCallback replaces the list
 * starting from a chosen item. The swipe and scroll listeners call loadData, and the shared
 * loading flag keeps their requests from overlapping. Every tap in the list ends in onItemAction.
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
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.MusicRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.CurrentSongManager;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.ui.DetailActivity;

import java.util.Date;
import java.util.List;

public class LocalMusicDialog extends Dialog {

    public LocalMusicDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Created lazily on first use, then reused with only its text changed for each later message.
     */
    private Toast toast;

    public void showToast(String message) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        }
        toast.setText(message);
        toast.show();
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

    public String getLocalCategory() {
        return "MusicLocalFile";
    }

    MusicRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set when loadData sends a query and cleared by whichever callback receives the reply.
     */
    boolean loading = false;
    /**
     * Used to open DetailActivity when a song cannot be played.
     */
    private Activity activity;

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_playlist, null);
        TextView topTtile = ((TextView) view.findViewById(R.id.topTtile));
        topTtile.setText("音乐馆");

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        swipeRefreshLayout.setOnRefreshListener(new LocalMusicRefreshListener(this));
        recyclerView.setOnScrollListener(new LocalMusicScrollListener(this));

        // show the cached list if there is one, otherwise load from the server
        List<AVObject> cachedEvents = UserSession.loadList(getLocalCategory());
        if (cachedEvents.size() > 0) {
            // Cached rows get LocalMusicItemListener. No server query is made until the user
            // refreshes or scrolls.
            adapter = new MusicRecyclerViewAdapter(cachedEvents, new LocalMusicItemListener(this));
            recyclerView.setAdapter(adapter);
        } else {
            loadData(null, false, false);
        }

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

    /**
     * Action 0 tries playLocalSong and any other action tries playSong. If the chosen call returns
     * false, the song's DetailActivity opens instead.
     */
    final void onItemAction(int action, AVObject object) {
        if (action == 0) {
            if (! CurrentSongManager.getInstance().playLocalSong(object)) {
                DetailActivity.start(activity, object);
            }
        } else {
            if (! CurrentSongManager.getInstance().playSong(object)) {
                DetailActivity.start(activity, object);
            }
        }
    }

    public void refreshAdapter() {
        // Does nothing until an adapter exists; with an empty cache, that is only after the first
        // reply arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * With obj, loads items updated before obj and replaces the list. Otherwise starts from now,
     * or from the last item's date when loading more.
     */
    protected void loadData(AVObject obj, boolean refresh, boolean loadMore) {
        Date date = new Date();
        // A jump ignores refresh and loadMore, because JumpFindCallback always replaces the list
        // with items updated before obj.
        if (obj != null) {
            date = obj.getUpdatedAt();
            loading = true;
            CloudApi.queryUpdatedBefore(getCategory(), date, new JumpFindCallback(this));
        } else {
            // Without load-more the cut-off is the current time. With load-more, the last row's
            // updated time becomes the cut-off, so the next page continues after it.
            if (loadMore && adapter != null) {
                AVObject lastItem = adapter.getItem(adapter.getCount() - 1);
                date = lastItem.getUpdatedAt();
            }
            loading = true;
            CloudApi.queryUpdatedBefore(getCategory(), date, new LocalMusicFindCallback(this, refresh));
        }
    }

}
