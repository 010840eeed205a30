/*
 * Shows a bottom-sheet list of vocabulary types whose item actions go to the caller's listener.
 * initView fills the list from the "volType" list cached in UserSession when it has items, and
 * otherwise starts a cloud query. VolTypeFindCallback then installs a new adapter and refreshes
 * the cache. Pull-to-refresh goes through VolTypeRefreshListener, which checks the loading flag so
 * queries do not overlap.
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
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.adapter.VolTypeRecyclerViewAdapter;
import com.torvimex.genglish.model.CloudApi;
import com.torvimex.genglish.model.UserSession;

import java.util.List;

public class VolTypeDialog extends Dialog {

    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    ItemActions.ItemActionListener volTypeListener;
    VolTypeRecyclerViewAdapter adapter;

    /**
     * loading is set before each query and cleared by VolTypeFindCallback whatever the outcome.
     */
    boolean loading = false;

    private Activity activity;
    private Toast toast;

    public VolTypeDialog(Activity activity, ItemActions.ItemActionListener listener) {
        super(activity);
        this.activity = activity;
        volTypeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_playlist, null);
        ((TextView) view.findViewById(R.id.topTtile)).setText("词库选择");

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setOnRefreshListener(new VolTypeRefreshListener(this));

        // A null or empty cache both start a network load, and the list has no adapter until the
        // query returns.
        List<AVObject> volTypes = UserSession.loadList("volType");
        if (volTypes != null && volTypes.size() > 0) {
            adapter = new VolTypeRecyclerViewAdapter(volTypes, volTypeListener);
            recyclerView.setAdapter(adapter);
        } else {
            loadVolTypes(null, false, false);
        }

        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        // The sheet takes full width and 75% of height, anchored to the bottom, so a 1920 px tall
        // screen gives 1440 px.
        lp.width = (int) (d.widthPixels * 1);
        lp.height = (int) (d.heightPixels * 0.75);

        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnimUpDown);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(lp);
    }

    protected void loadVolTypes(AVObject vol, boolean force, boolean cap) {
        // loading is set before the asynchronous query, so a refresh that arrives meanwhile is
        // ignored by VolTypeRefreshListener.
        loading = true;
        CloudApi.EnglishQueries.queryEnglishTypes(new VolTypeFindCallback(this));
    }

    /**
     * One toast is reused with its text replaced, so repeated errors do not stack.
     */
    public void showToast(String s) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
        }
        toast.setText(s);
        toast.show();
    }
}
