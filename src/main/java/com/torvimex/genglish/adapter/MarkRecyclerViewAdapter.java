/*
 * Binds AVObject records to dialog_marklistitem rows showing title, creation date and the
 * bmiddle_pic image, and attaches a click listener to the whole row. RecyclerView's
 * onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and fillViewHolder, and
 * the list and listener come from BaseRecyclerViewAdapter.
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
import com.torvimex.genglish.helper.FormatUtils;

import java.util.List;

public class MarkRecyclerViewAdapter extends BaseRecyclerViewAdapter {

	public MarkRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
		super(items, listener);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.dialog_marklistitem, parent, false);
		return new ViewHolder(view);
	}
	
    public void fillViewHolder(final ViewHolder holder, int position) {
	    holder.item = (AVObject) items.get(position);

		// Unlike the article adapter, title and bmiddle_pic are used without an emptiness check,
		// so both must be present; a null value makes toString() throw.
		holder.titleView.setText(holder.item.get("title").toString());
		holder.timeView.setText(FormatUtils.formatDate(holder.item.getCreatedAt()));

		holder.imageView.setImageURI(Uri.parse(holder.item.get("bmiddle_pic").toString()));
		
		// The listener is rebuilt on each bind with this holder, whose item field was set at the
		// top of this method.
		holder.rootView.setOnClickListener(new MarkClickListener(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final TextView timeView;
        public final SimpleDraweeView imageView;
        public AVObject item;

        public ViewHolder(View view) {
        	super(view);
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
        }

        @Override
        public String toString() {
            // Describes the holder with the base text plus a lone quote, without the row's
            // content.
            return super.toString() + " '";
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		fillViewHolder((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	return inflateViewHolder(parent, viewType);
    }
    
}
