/*
 * Configures the shared TabFragment list for the "Article" category. It supplies the title,
 * category and cache-key strings, a page size, and the adapter that renders the loaded AVObject
 * items. It also reports page start and end to the Umeng analytics agent as the fragment resumes
 * and pauses.
 */
package com.torvimex.genglish.ui;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.adapter.ItemActions.ItemActionListener;
import com.torvimex.genglish.adapter.ArticleRecyclerViewAdapter;
import com.torvimex.genglish.adapter.BaseRecyclerViewAdapter;

import java.util.List;
import java.util.Random;

public class ArticleFragment extends TabFragment {

    @Override
    public String getTitle() {
        return "英语美文";
    }

    @Override
    public String getCategory() {
        return "Article";
    }

    @Override
    public String getCacheKey() {
        return "Article";
    }

    @Override
    public int getPageSize() {
        // Yields a fresh random size on every call, from 10 to 354 inclusive, because nextInt(345)
        // returns 0 to 344.
        return new Random().nextInt(345)+10;
    }

    @Override
    public BaseRecyclerViewAdapter createAdapter(List<AVObject> mValues, ItemActionListener listener) {
        return new ArticleRecyclerViewAdapter(mValues, listener);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ArticleFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ArticleFragment");
    }

}
