/*
 * Binds challenge records to challengeitem rows: author name, avatar, creation date and comment, a
 * level icon ranked by list position, a support count and a strip of supporter avatars parsed from
 * supportMessage. RecyclerView's onCreateViewHolder and onBindViewHolder delegate to
 * inflateViewHolder and fillViewHolder. hideActions sets an adapter-wide flag that fillViewHolder
 * reads on every later bind to hide the support and delete buttons.
 */
package com.torvimex.genglish.adapter;

import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.model.UserInfo;

import java.util.List;

public class ChallengeRecyclerViewAdapter extends BaseRecyclerViewAdapter {

	public ChallengeRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
		super(items, listener);
	}

	private boolean actionsHidden = false;
	/**
	 * Avatar size and gap are 24 dp and 4 dp converted to pixels with the application's display
	 * density and truncated by the int cast; at density 1.5 they become 36 px and 6 px.
	 */
	private int avatarSize = (int)(24 * EnglishApplication.instance.getResources().getDisplayMetrics().density);
	private int avatarMargin = (int)(4 * EnglishApplication.instance.getResources().getDisplayMetrics().density);

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.challengeitem, parent, false);
		return new ViewHolder(view);
	}
	
	/**
	 * The flag is never cleared and the buttons are never set visible in this adapter, so hiding
	 * lasts for its lifetime; rows already on screen keep their buttons until they are bound
	 * again.
	 */
	public void hideActions(){
		actionsHidden = true;
	}
	
    public void fillViewHolder(final ViewHolder holder, int position) {
	    holder.item = (AVObject) items.get(position);

		// userName, userImage and comment must be present on each item, since a null from get(...)
		// makes toString() throw.
		holder.titleView.setText(holder.item.get("userName").toString());
		holder.timeView.setText(FormatUtils.formatDate(holder.item.getCreatedAt()));

		holder.imageView.setImageURI(Uri.parse(holder.item.get("userImage").toString()));

		holder.contentView.setText(holder.item.get("comment").toString());

		// The level is position plus one, so the first row sets level 1 and the fifth row level 5;
		// the level-list resource decides which image each level shows.
		LevelListDrawable drawable = (LevelListDrawable)holder.supportLevelIcon.getDrawable();
		drawable.setLevel(position + 1);

		int count = holder.item.getNumber("supportCount").intValue();
	    // The avatar strip is hidden and emptied first because a reused holder may still carry
	    // avatars from an earlier row.
	    holder.supportImages.setVisibility(View.GONE);
	    holder.supportImages.removeAllViews();
	    if(count <= 0){
	    	holder.supportCountView.setText("暂未有人支持");
	    }else {
	    	holder.supportCountView.setText("已获得" + count + "个支持");
	    	//取出头像链接
	    	try{
		    	String message = holder.item.get("supportMessage").toString();
		    	// Each segment between ' ;User=' separators is handed to UserInfo; only segments
		    	// yielding a non-empty userImage add an avatar, so the strip stays hidden when
		    	// none do.
		    	String[] lines = message.split(" ;User=");
		    	
		    	// shows at most 11 avatars
		    	int remaining = 12;
		    	for(String line : lines){
		    		// remaining starts at 12 and drops once per avatar added, so after the
		    		// eleventh avatar it reaches 1 and the loop skips every further segment
		    		// without breaking out.
		    		if(remaining <= 1){
		    			continue;
		    		}
		    		UserInfo user = new UserInfo(line);
		    		if(!TextUtils.isEmpty(user.userImage)){
		    			if(holder.supportImages.getVisibility() == View.GONE){
				    		holder.supportImages.setVisibility(View.VISIBLE);
				    	}
		    			
		    			SimpleDraweeView imageView = new SimpleDraweeView(holder.rootView.getContext());
		    			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(avatarSize, avatarSize);
						params.rightMargin = avatarMargin;
						holder.supportImages.addView(imageView, params);
						
						RoundingParams roundingParams = new RoundingParams();
						roundingParams.setRoundAsCircle(true);
						// Each avatar view gets its own newly built hierarchy with circle rounding
						// applied.
						GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(holder.rootView.getResources());
				        GenericDraweeHierarchy hierarch = builder.build();
				        hierarch.setRoundingParams(roundingParams);
				        imageView.setHierarchy(hierarch);
				        
						imageView.setImageURI(user.userImage);
						remaining--;
		    		}
		    	}
	    	}catch(Exception ex){
	    	}
	    } 
	    
	    if(actionsHidden){
	    	holder.supportButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
	    }
		
		holder.contentView.setOnClickListener(new ChallengeStartClickListener(this, holder));
		holder.supportButton.setOnClickListener(new ChallengeReviewClickListener(this, holder));
		holder.commentButton.setOnClickListener(new ChallengeDetailClickListener(this, holder));
		// The delete-button listener also receives the bind-time position, which is refreshed
		// whenever the row is bound again.
		holder.deleteButton.setOnClickListener(new ChallengeOptionClickListener(this, holder, position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView titleView;
        public final TextView timeView;
        public final SimpleDraweeView imageView;
        public final TextView contentView;
        public final View supportButton;
        public final View commentButton;
        public final View deleteButton;
        public final ImageView supportLevelIcon;
        public final LinearLayout supportImages;
        public final TextView supportCountView;
        
        public AVObject item;

        public ViewHolder(View view) {
        	super(view);
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            contentView = (TextView) view.findViewById(R.id.content);
			supportButton = view.findViewById(R.id.support);
			commentButton = view.findViewById(R.id.comment);
			deleteButton = view.findViewById(R.id.delete);
            supportLevelIcon = (ImageView) view.findViewById(R.id.supportlevel);
            supportImages = (LinearLayout) view.findViewById(R.id.supportimage);
            supportCountView = (TextView) view.findViewById(R.id.supportnumber);
        }

        @Override
        public String toString() {
            return super.toString();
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
