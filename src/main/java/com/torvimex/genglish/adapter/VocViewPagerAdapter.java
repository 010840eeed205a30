/*
 * Pages vocabulary words in a ViewPager: each page is inflated from pageritem_vocabulary and
 * filled from a VocabWord built on the item at that position. Pages are plain Views, so
 * instantiateItem returns the view it added, isViewFromObject compares by identity and destroyItem
 * removes that same view. The list passed to the constructor is kept as the backing list, and
 * addItems appends to it.
 */
package com.torvimex.genglish.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.VocabWord;

import java.util.List;

public class VocViewPagerAdapter extends PagerAdapter {

    private final Context context;

    private final List<AVObject> items;

    public VocViewPagerAdapter(Context activity, List<AVObject> items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count is read from the list each time, so after addItems the caller must call
        // notifyDataSetChanged for the new pages to appear, as PagerAdapter requires.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AVObject item = items.get(position);
        VocabWord vocab = new VocabWord(item);

        // Inflating with a null root leaves the page unattached until container.addView below adds
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.pageritem_vocabulary, null);
        TextView wordView = (TextView) view.findViewById(R.id.pitem_word);
        TextView soundView = (TextView) view.findViewById(R.id.pitem_sound);
        TextView explainView = (TextView) view.findViewById(R.id.pitem_explain);
        TextView noteView = (TextView) view.findViewById(R.id.pitem_note);
        TextView exView = (TextView) view.findViewById(R.id.pitem_ex);

        wordView.setText(vocab.vocabulary);
        soundView.setText(vocab.phoneticUs);
        explainView.setText(vocab.interpretationsText());
        noteView.setText(vocab.notesText());
        exView.setText(vocab.phrasesText());

        container.addView(view);
        return view;
    }

    public void addItems(List<AVObject> newItems) {
        items.addAll(newItems);
    }

    /**
     * Positions outside the list throw IndexOutOfBoundsException, as List.get does.
     */
    public AVObject getItem(int pos) {
        return items.get(pos);
    }
}
