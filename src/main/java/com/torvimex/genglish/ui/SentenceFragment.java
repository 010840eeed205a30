/*
 * Supplies the sentence tab's settings to TabFragment: the adapter built for loaded rows, the
 * title, the cloud category and the local cache key. It also reports page start and end to the
 * analytics agent on resume and pause.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;
import com.torvimex.genglish.adapter.ItemActions.ItemActionListener;
import com.torvimex.genglish.adapter.SentenceRecyclerViewAdapter;

import java.util.List;
import java.util.Random;

/**
 * 美句鉴赏，列表
 */
public class SentenceFragment extends TabFragment {

    @Override
    public BaseRecyclerViewAdapter createAdapter(List<AVObject> dataset, ItemActionListener ls) {
        return new SentenceRecyclerViewAdapter(dataset, ls);
    }

    @Override
    public String getTitle() {
        return "美句鉴赏";
    }

    @Override
    public String getCategory() {
        return "Sentence";
    }

    @Override
    public String getCacheKey() {
        return "SentenceLocalCache";
    }

    @Override
    public int getPageSize() {
        // Returns a value from 10 to 1059 inclusive, chosen anew on each call, since nextInt(1050)
        // yields 0 to 1049 before the 10 is added.
        return new Random().nextInt(1050)+10;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("SentenceFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SentenceFragment");
    }
}
