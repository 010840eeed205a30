/*
 * Base for list tabs that show cloud rows in a RecyclerView with pull-to-refresh, paging on scroll
 * and an optional random/mark toolbar. Subclasses supply the title, category, cache key and
 * adapter. onCreateView builds the view once, fills it from the local cache under that key, and
 * calls loadData for a first page if nothing is cached. Query results come back to callback
 * objects that are given this fragment, and the loading flag is set before each query is sent. The
 * host activity must implement ItemActionListener, which is handed to the adapter.
 */
package com.torvimex.genglish.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions.ItemActionListener;
import com.torvimex.genglish.dialog.MarkListDialog;
import com.torvimex.genglish.helper.Logger;
import com.torvimex.genglish.model.UserSession;
import com.torvimex.genglish.model.CloudApi;

import java.util.Date;
import java.util.List;

/**
 * 标签Fragment
 */
public abstract class TabFragment extends Fragment {

    protected ItemActionListener listener;
    /**
     * One Toast is reused, so a new message replaces the text of the one on screen instead of
     * queuing another.
     */
    private Toast toast;
    /**
     * 显示提示信息
     * @param msg 要显示的内容
     */
    public void showToast(String msg){
        if(toast==null){
            toast = Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT);
        }
        toast.setText(msg);
        toast.show();
    }

    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseRecyclerViewAdapter adapter;
    private View rootView;

    protected boolean loading = false;
    MarkListDialog progressDialog;

    public int getPageSize(){
        return 10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.logError("onCreateView");
        // The view is inflated only on the first call and kept in rootView; later calls return the
        // same tree with its list and adapter intact.
        if(rootView==null) {
            View rootView = inflater.inflate(R.layout.fragment_list, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            TextView topTitle = (TextView) rootView.findViewById(R.id.topTtile);
            topTitle.setText(getTitle());
            topTitle.setOnClickListener(new TabScrollTopClickListener(this));

            if (isRandomEnabled()) {
                View topRight = rootView.findViewById(R.id.topRight);
                if (topRight != null) {
                    ((TextView)topRight).setText("随机");
                    topRight.setVisibility(View.VISIBLE);
                    topRight.setOnClickListener(new TabRetryClickListener(this));
                    topRight.setOnLongClickListener(new TabSearchLongClickListener(this));
                }
                View topLeft = rootView.findViewById(R.id.topLeftText);
                if (topLeft != null) {
                    topLeft.setVisibility(View.VISIBLE);
                    topLeft.setOnClickListener(new TabMarkClickListener(this));
                }
            }

            refreshLayout.setOnRefreshListener(new TabRefreshListener(this));
            if(isLoadMoreEnabled()) {
                recyclerView.setOnScrollListener(new TabScrollListener(this));
            }

            List<AVObject> dataset = UserSession.loadList(getCacheKey());
            if (dataset!=null){
                adapter = createAdapter(dataset, listener);
                recyclerView.setAdapter(adapter);
            }
            // A null or empty cache triggers a fresh load from the current time with reset set and
            // a limit of 0; a non-empty cache is shown without asking the cloud.
            if(dataset==null||dataset.size()==0) {
                loadData(null,0,true,false);
            }
            onRootCreated(rootView);
            // Stored only after onRootCreated, so the field stays null while a subclass adjusts
            // the new tree.
            this.rootView = rootView;
        }
        // A view can have only one parent, so the reused tree is detached from its old container
        // before the framework adds it again; otherwise adding it throws IllegalStateException.
        ViewGroup p = (ViewGroup) rootView.getParent();
        if(p!=null){
            p.removeView(rootView);
        }
        return rootView;
    }

    public boolean isRandomEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled(){
        return true;
    }

    public void onRootCreated(View rootView){
        //do nothing
    }

    /**
     * 加载数据
     * @param jumpTo 跳到的那条数据,不为空的时候就是跳转加载
     * @param limit 限制条数
     * @param reset 是否重新加载数据
     * @param top 为true时从已加载的最后一条之后继续加载,否则从当前时间开始加载
     */
    protected void loadData(AVObject jumpTo,int limit, final boolean reset, boolean top) {
        Date date = new Date();
        // A jump target replaces paging: the query asks for the newest rows created before that
        // item, and limit, reset and top are not used.
        if(jumpTo!=null){
            Date createTime = jumpTo.getCreatedAt();
            loading = true;
            CloudApi.queryLatestBefore(getCategory(),createTime,new TabJumpCallback(this));
        } else {
            // With top set and an adapter present, the page starts at the creation time of the
            // last loaded row; otherwise it starts at the moment of the call.
            if (top) {
                if (adapter != null) {
                    AVObject obj = adapter.getItem(adapter.getCount() - 1);
                    date = obj.getCreatedAt();
                }
            }
            loading = true;
            CloudApi.queryLevelPage(getCategory(), date, limit, new TabLoadCallback(this,reset));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ItemActionListener) {
            listener = (ItemActionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public abstract BaseRecyclerViewAdapter createAdapter(List<AVObject> dataset,ItemActionListener ls);
    public abstract String getTitle();
    /**
     * getCategory names the category sent with every cloud query, and getCacheKey names the key
     * whose list UserSession loads at view creation.
     */
    public abstract String getCategory();
    public abstract String getCacheKey();
}
