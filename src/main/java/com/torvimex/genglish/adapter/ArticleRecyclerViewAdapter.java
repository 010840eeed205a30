/*
 * Binds a list of AVObject records to rows inflated from fragment_articleitem, filling title,
 * creation date, optional image and content, then attaching click and long-click listeners.
 * RecyclerView's onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and
 * fillViewHolder, while the item list and listener live in BaseRecyclerViewAdapter. Each bind
 * stores the row's AVObject on the holder before the listeners are created, so they are built
 * against a holder that already points at the current data.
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
import com.torvimex.genglish.model.AppConfig;

import java.util.List;

public class ArticleRecyclerViewAdapter extends BaseRecyclerViewAdapter {

	public ArticleRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
		super(items, listener);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fragment_articleitem, parent, false);
		return new ViewHolder(view);
	}
	
    public void fillViewHolder(final ViewHolder holder, int position) {
	    holder.item = (AVObject) items.get(position);

		// Every view is written on both branches because RecyclerView reuses holders; dropping an
		// else would leave the previous row's text or image in place.
		if(!FormatUtils.isEmpty(holder.item.get("title"))){
			holder.titleView.setText(holder.item.get("title").toString());
		}else{
			holder.titleView.setText("");
		}
		holder.timeView.setText(FormatUtils.formatDate(holder.item.getCreatedAt()));
		
		// The image loads only when AppConfig.showImages() returns true and bmiddle_pic is
		// non-empty; otherwise an empty URI replaces any picture left from a reused row.
		if(AppConfig.getInstance().showImages() && !FormatUtils.isEmpty(holder.item.get("bmiddle_pic"))){
			holder.imageView.setImageURI(Uri.parse(holder.item.get("bmiddle_pic").toString()));
		}else{
			holder.imageView.setImageURI("");
		}
		
		if(!FormatUtils.isEmpty(holder.item.get("content"))){
			holder.contentView.setText(holder.item.get("content").toString());
		}else{
			holder.contentView.setText("");
		}
		
		// New listener objects are allocated on every bind, replacing those set for the holder's
		// previous row.
		holder.contentView.setOnClickListener(new ArticleSelectClickListener(this, holder));
		holder.contentView.setOnLongClickListener(new ArticleSelectLongClickListener(this, holder));
		
		holder.titleView.setOnClickListener(new ArticleOpenClickListener(this, holder));
		
		// Unlike the other listeners here, this long-click listener receives only the adapter, not
		// the holder.
		holder.imageView.setOnLongClickListener(new ArticleClearLongClickListener(this));
		holder.imageView.setOnClickListener(new ArticlePrimaryClickListener(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final TextView timeView;
        public final SimpleDraweeView imageView;
        public final TextView contentView;
        public AVObject item;

        public ViewHolder(View view) {
        	super(view);
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            contentView = (TextView) view.findViewById(R.id.content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }

	@Override
	public int getItemCount() {
		return items.size();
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
