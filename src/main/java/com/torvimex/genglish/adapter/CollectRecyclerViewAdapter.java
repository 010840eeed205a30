/*
 * Lists collected entries, each row an image loaded from a URL plus one line of text, built from
 * the AVObject items handed to the base adapter. RecyclerView calls onCreateViewHolder, which
 * inflates the collectitem layout once per holder. It then calls onBindViewHolder, which fills
 * that holder for a position and attaches a click listener that is given both the adapter and the
 * holder.
 */
package com.torvimex.genglish.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;

import java.util.List;

public class CollectRecyclerViewAdapter extends BaseRecyclerViewAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public CollectRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
        super(items, listener);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.collectitem, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // Stored on the holder before the click listener is attached, and the listener receives
        // the holder, so a recycled view carries the item of its latest position. Both keys read
        // next must be present, because toString is called on their values directly.
        holder.item = getItem(position);
        holder.imageView.setImageURI(Uri.parse(holder.item.get("englishImageUrl").toString()));
        holder.contentView.setText(holder.item.get("englishContent").toString());
        holder.rootView.setOnClickListener(new CollectItemClickListener(this, holder));
    }

    /** A ViewHolder describes an item view and metadata about its place within the RecyclerView. */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final SimpleDraweeView imageView;
        public final TextView contentView;
        public AVObject item;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            imageView = (SimpleDraweeView)view.findViewById(R.id.imageTop);
            contentView = (TextView) view.findViewById(R.id.contentTop);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }
}
