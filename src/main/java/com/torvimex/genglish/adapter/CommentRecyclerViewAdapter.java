/*
 * Binds comment records to commentitem rows showing author name, avatar, creation date, content
 * and, when present, the text of the comment being replied to. RecyclerView's onCreateViewHolder
 * and onBindViewHolder delegate to inflateViewHolder and fillViewHolder, and the whole row gets a
 * click listener built with the adapter and the holder.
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

public class CommentRecyclerViewAdapter extends BaseRecyclerViewAdapter {

	public CommentRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
		super(items, listener);
	}

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.commentitem, parent, false);
		return new ViewHolder(view);
	}
	
    public void fillViewHolder(final ViewHolder holder, int position) {
	    holder.item = (AVObject) items.get(position);

		// userName, userImage and content must be present, because a null from get(...) makes
		// toString() throw before the row is finished.
		holder.titleView.setText(holder.item.get("userName").toString());
		holder.timeView.setText(FormatUtils.formatDate(holder.item.getCreatedAt()));

		holder.imageView.setImageURI(Uri.parse(holder.item.get("userImage").toString()));
		
		holder.contentView.setText(holder.item.get("content").toString());
		
		// The reply block is shown or hidden on every bind because a reused holder may still show
		// the previous row's reply; a null toCommentContent hides it, and any other value is shown
		// through toString().
		Object replyContent = holder.item.get("toCommentContent");
		if(replyContent == null){
			holder.replyContentView.setVisibility(View.GONE);
		}else{
			holder.replyContentView.setVisibility(View.VISIBLE);
			holder.replyContentView.setText(replyContent.toString());
		}
		
		// A new listener replaces the previous one on each bind, tied to this holder whose item
		// was just updated.
		holder.rootView.setOnClickListener(new CommentClickListener2(this, holder));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final TextView timeView;
        public final SimpleDraweeView imageView;
        public final TextView contentView;
        public final TextView replyContentView;
        
        public AVObject item;

        public ViewHolder(View view) {
        	super(view);
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            contentView = (TextView) view.findViewById(R.id.content);
            replyContentView = (TextView) view.findViewById(R.id.reply_content);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + contentView.getText() + "'";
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
