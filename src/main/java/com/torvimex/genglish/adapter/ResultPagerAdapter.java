/*
 * Supplies one page per element of items, where each element is itself a List of HistoryItem shown
 * in a ListView through ResultAdapter. Each page has a header showing the formatted date of its
 * list's first item, so every list must be non-empty. Pages are built once and cached by position.
 */
package com.torvimex.genglish.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.model.HistoryItem;

import java.util.HashMap;
import java.util.List;

public final class ResultPagerAdapter extends PagerAdapter {
    public List items;
    private Context context;
    private HashMap viewCache;

    public ResultPagerAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
        viewCache = new HashMap();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // destroyItem leaves pages in the container, so a cached page is returned without being
        // added again.
        if ((viewCache.containsKey(position)) && ((View) viewCache.get(position) != null)) {
            return viewCache.get(position);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View listPage = layoutInflater.inflate(R.layout.lay_result_list, null);

        View header = layoutInflater.inflate(R.layout.lay_result_header, null);

        ListView listView = (ListView) listPage
                .findViewById(R.id.lv_result);
        // The header is added before setAdapter is called on the list.
        listView.addHeaderView(header);
        ResultAdapter resultAdapter = new ResultAdapter(context, (List) items.get(position));
        ((TextView) header.findViewById(R.id.tv_fdate))
                .setText(((HistoryItem) ((List) items.get(position)).get(0)).formatDate());
        listView.setAdapter(resultAdapter);
        // The key is the position autoboxed to Integer, matching the lookup at the top.
        viewCache.put(position, listPage);
        ((ViewPager) container).addView(listPage, 0);
        return listPage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }
}
