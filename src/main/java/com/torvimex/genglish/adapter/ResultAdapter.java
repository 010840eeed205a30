/*
 * Backs a list of HistoryItem rows, each showing the item's text as HTML and its picture loaded by
 * ImageLoader. Every row view keeps a ResultViewHolder in its tag, and the clickable views keep
 * the current HistoryItem in theirs, so the single onClick can act on the tapped row. Title clicks
 * open a copy or share popup handled by MenuCallback.
 */
package com.torvimex.genglish.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.core.ui.view.CircleProgress;
import com.torvimex.genglish.R;
import com.torvimex.genglish.model.HistoryItem;
import com.torvimex.le.ImageViewActivity;
import com.torvimex.le.ui.CollectController;
import com.torvimex.le.ui.ChoicePopup;

import java.util.List;

public final class ResultAdapter extends BaseAdapter implements View.OnClickListener {
    Context context;
    /**
     * Must hold HistoryItem objects, since getView casts each element.
     */
    public List items;
    private LayoutInflater inflater;
    CollectController helper;

    public ResultAdapter(Context context, List items) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        helper = new CollectController(this.context);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryItem item;
        final ResultViewHolder holder;
        //复用
        if (convertView != null) {
            // A recycled view already has its holder and listeners, so only the data binding below
            // runs.
            holder = (ResultViewHolder) convertView.getTag();
        } else {
            holder = new ResultViewHolder();
            convertView = inflater.inflate(R.layout.lay_result_item, parent, false);
            holder.container = convertView.findViewById(R.id.content_view);
            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_result_pic);
            holder.progressView = (CircleProgress) convertView.findViewById(R.id.pregress);
            holder.actionButton = (ImageView) convertView.findViewById(R.id.img_btn_set);
            holder.titleView.setOnClickListener(this);
            holder.actionButton.setOnClickListener(this);
            holder.imageView.setOnClickListener(this);
            convertView.setTag(holder);
        }
        item = (HistoryItem) items.get(position);
        holder.titleView.setText(Html.fromHtml(item.getText()));
        // Tags are reset on every bind because a recycled view may have shown another item.
        holder.titleView.setTag(item);
        holder.actionButton.setTag(item);
        holder.imageView.setTag(item);
        // The holder is passed as the image request; imageView and progressView are inherited from
        // ImageRequest.
        ImageLoader.with(context).display(item.getPicUrl(), holder);
        return convertView;
    }


    public final void onClick(View v) {
        // Takes the item from the clicked view's tag: title clicks open the popup with a
        // MenuCallback for that item, picture clicks open the image viewer with its URL, and other
        // ids do nothing.
        HistoryItem item = (HistoryItem) v.getTag();
        int id = v.getId();
        switch (id) {
            case R.id.txt_title:
                ChoicePopup.getInstance(context).showWithOffset(new String[]{"复制", " 分享 "}, v, new MenuCallback(this, item));
                break;
            case R.id.img_result_pic:
                ImageViewActivity.launch(context,item.getPicUrl());
                break;
            default:
                break;
        }
    }



}
