/*
 * Pages through a fixed list of Views that are already built. Each item is both the page and the
 * key object the pager tracks, so isViewFromObject is a plain identity check and no state is
 * saved.
 */
package com.torvimex.genglish.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class SimplePagerAdapter  extends PagerAdapter {
    public List items;

    public SimplePagerAdapter(List items) {
        this.items = items;
    }

    /**
     * Removes the view stored at position rather than the passed object; the two match while items
     * is unchanged.
     */
    public final void destroyItem(View container, int position,
                                  Object object) {
        ((ViewPager) container).removeView((View) items.get(position));
    }

    public final void finishUpdate(View container) {

    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Adds the view at child index 0 and returns it as the page key.
     */
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.items.get(position), 0);
        return this.items.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable state,
                                   ClassLoader loader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {

    }
}
