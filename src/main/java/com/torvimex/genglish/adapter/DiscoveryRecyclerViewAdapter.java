/*
 * Binds discovery records to fragment_discoveryitem rows that contain two alternative layouts.
 * Items whose type is 4 or more fill the training layout: prompt content, publish icon,
 * mode-dependent labels, and either a placeholder or the winning entry with its support count and
 * supporter avatars; lower types fill the other layout with title, content and picture.
 * RecyclerView's onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and
 * fillViewHolder. hideActions sets an adapter-wide flag that later binds read to show reward
 * codes, hide the try button and show the result section in training rows.
 */
package com.torvimex.genglish.adapter;

import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Handler;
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

public class DiscoveryRecyclerViewAdapter extends BaseRecyclerViewAdapter {

	public DiscoveryRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
		super(items, listener);
	}

	private Handler handler = new Handler();
	private boolean actionsHidden = false;
	/**
	 * 24 dp and 4 dp are converted to pixels by display density and truncated; at density 2.0 they
	 * are 48 px and 8 px.
	 */
	private int avatarSize = (int)(24 * EnglishApplication.instance.getResources().getDisplayMetrics().density);
	private int avatarMargin = (int)(4 * EnglishApplication.instance.getResources().getDisplayMetrics().density);

	public ViewHolder inflateViewHolder(ViewGroup parent, int viewType){
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.fragment_discoveryitem, parent, false);
		return new ViewHolder(view);
	}

	public void hideActions(){
		actionsHidden = true;
	}
	
    public void fillViewHolder(final ViewHolder holder, int position) {
	    holder.item = (AVObject) items.get(position);
	    // type picks the layout: 4 and above use the training layout, where 5 chooses the
	    // translation labels and any other value the reading labels; below 4, type 0 and the rest
	    // differ only in the row's click listener.
	    int type = holder.item.getNumber("type").intValue();
	    if(type >= 4){
	    	// Reward, try and help views are reset to their defaults first, since a reused holder
	    	// may have had them changed by an earlier row.
	    	holder.rewardView.setVisibility(View.GONE);
	    	holder.transTryButton.setVisibility(View.VISIBLE);
	    	holder.transHelpButton.setVisibility(View.VISIBLE);
	    	if(actionsHidden){
		    	if(!FormatUtils.isEmpty(holder.item.get("rewardCode"))){
		    		holder.rewardView.setVisibility(View.VISIBLE);
		    		holder.rewardView.setText("兑奖码：" + holder.item.get("rewardCode").toString());
		    		holder.rewardView.setOnClickListener(new DiscoveryPrimaryClickListener(this, holder));
		    	}
	    	}
	    	// Try is hidden when actions are hidden or level is empty, and a level of 0 hides both
	    	// try and help; for example, level 2 with actions shown keeps both visible.
	    	if(actionsHidden || FormatUtils.isEmpty(holder.item.get("level"))){
	    		holder.transTryButton.setVisibility(View.GONE);
			}else {
				if(holder.item.getNumber("level").intValue() == 0){
					holder.transTryButton.setVisibility(View.GONE);
					holder.transHelpButton.setVisibility(View.GONE);
				}
			}
	    	
	    	holder.transView.setVisibility(View.VISIBLE);
	    	holder.otherView.setVisibility(View.GONE);
	    	
	    	String content = holder.item.get("content").toString();
			holder.transContent.setText(content);
			
			boolean hasSupport = false;
			int supportCount = 0;
			// supportCount defaults to 0 when empty, so hasSupport is true only for a positive
			// stored count.
			if(!FormatUtils.isEmpty(holder.item.get("supportCount"))){
				supportCount = holder.item.getNumber("supportCount").intValue();
				hasSupport = (supportCount > 0);
			}
			
			int publishType = 0; // 1=微博 2=微信 其余为其他
			if(!FormatUtils.isEmpty(holder.item.get("publishType"))){
				publishType = holder.item.getNumber("publishType").intValue();
			}
			// A publishType of 0 or less, including a missing one, hides the icon; 1 and 2 map to
			// their own icons and every other positive value to publish_other.
			if(publishType <= 0){
				holder.publishIcon.setVisibility(View.GONE);
			}else{
				holder.publishIcon.setVisibility(View.VISIBLE);
				if(publishType == 1){
					holder.publishIcon.setImageResource(R.mipmap.publish_weibo);
				}else if(publishType == 2){
					holder.publishIcon.setImageResource(R.mipmap.publish_weixin);
				}else{
					holder.publishIcon.setImageResource(R.mipmap.publish_other);
				}
			}
			
			String typeStr;
			String titleStr;
			String btnStr2;
			String btnStr3;
			// Only type 5 gets the translation labels; 4 and any type above 5 fall to the reading
			// labels.
			if(type == 5){
				typeStr = "翻译";
				titleStr = "最佳翻译未诞生";
				btnStr2 = "我来翻译";
				btnStr3 = "更多翻译";
			}else{
				typeStr = "读音";
				titleStr = "最佳语音未诞生";
				btnStr2 = "我来朗读";
				btnStr3 = "更多语音";
			}
			
			holder.transMoreButton.setText(btnStr3);
			holder.transTypeView.setText(typeStr + "训练");
			holder.transTypeView.setVisibility(View.GONE);

			// The result section appears when there is at least one supporter or when actions are
			// hidden; otherwise the placeholder shows titleStr and the try button shows btnStr2.
			// Example: type 5, supportCount 0 and actions shown takes the placeholder path.
			if(hasSupport || actionsHidden){
				holder.transEmpty.setVisibility(View.GONE);
				holder.transResult.setVisibility(View.VISIBLE);
				holder.transTryButton.setText("我要挑战");

				// In this branch userName, userImage and comment must be present, since a null
				// value makes toString() throw.
				holder.titleView.setText(holder.item.get("userName").toString());
				holder.timeView.setText(FormatUtils.formatDate(holder.item.getCreatedAt()));

				holder.imageView.setImageURI(Uri.parse(holder.item.get("userImage").toString()));

				holder.contentView.setText(holder.item.get("comment").toString());

				if(actionsHidden){
					// With actions hidden the level icon is fixed at level 8; otherwise this
					// method leaves the drawable's level as it was.
					LevelListDrawable drawable = (LevelListDrawable)holder.supportLevelIcon.getDrawable();
					drawable.setLevel(8);
				}

			    // A missing supportCount counts as 0 here, including when the branch was entered only because
			    // actions are hidden.
			    int count = supportCount;
			    holder.supportImages.setVisibility(View.GONE);
			    // The strip is cleared before refilling because the holder may carry avatars from
			    // another row.
			    holder.supportImages.removeAllViews();
			    if(count <= 0){
			    	holder.supportCountView.setText("暂未有人支持");
			    }else {
			    	holder.supportCountView.setText("已获得" + count + "个支持");
			    	//取出头像链接
			    	try{
				    	String message = holder.item.get("supportMessage").toString();
				    	// Segments split on ' ;User=' are parsed by UserInfo; only those with a
				    	// non-empty userImage add an avatar and make the strip visible.
				    	String[] lines = message.split(" ;User=");

				    	// shows at most 11 avatars
				    	int remaining = 12;
				    	for(String line : lines){
				    		// remaining goes 12, 11 and so on, and segments are skipped once it is
				    		// 1, so the eleventh avatar is the last; the loop still walks every
				    		// segment.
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
			}else{
				holder.transEmpty.setVisibility(View.VISIBLE);
				holder.transEmpty.setText(titleStr);
				holder.transResult.setVisibility(View.GONE);
				holder.transTryButton.setText(btnStr2);
			}
		    
		    // All six listeners are created anew on each bind and receive the adapter and the
		    // holder.
		    holder.contentView.setOnClickListener(new DiscoveryTagClickListener(this, holder));
			holder.transEmpty.setOnClickListener(new DiscoveryLikeClickListener(this, holder));
			holder.transContent.setOnClickListener(new DiscoveryShareClickListener(this, holder));

			holder.transTryButton.setOnClickListener(new DiscoveryCommentClickListener(this, holder));
			holder.transMoreButton.setOnClickListener(new DiscoveryMoreClickListener(this, holder));
			holder.transHelpButton.setOnClickListener(new DiscoveryFollowClickListener(this, holder));
	    }else{
	    	// The other layout requires title, content and bmiddle_pic, each converted with
	    	// toString().
	    	holder.transView.setVisibility(View.GONE);
	    	holder.otherView.setVisibility(View.VISIBLE);
	    	
	    	holder.otherHistoryView.setText(holder.item.get("title").toString());
	    	holder.otherInvolvedView.setText(holder.item.get("content").toString());

	    	holder.otherImageView.setImageURI(Uri.parse(holder.item.get("bmiddle_pic").toString()));
	    	
	    	// Type 0 rows get the report listener on the whole row; every other type below 4 gets
	    	// the collect listener.
	    	if(type == 0){
	    		holder.rootView.setOnClickListener(new DiscoveryReportClickListener(this, holder));
	    	}else{
	    		holder.rootView.setOnClickListener(new DiscoveryCollectClickListener(this, holder));
	    	}
	    }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final View transView;
        public final View otherView;
        public final ImageView publishIcon;
        public final View transResult;
        public final TextView transContent;
        public final TextView transEmpty;
        public final TextView rewardView;
        public final TextView transTypeView;
        public final TextView transTryButton;
        public final TextView transMoreButton;
        public final TextView transHelpButton;
        public final TextView titleView;
        public final TextView timeView;
        public final SimpleDraweeView imageView;
        public final TextView contentView;
        public final ImageView supportLevelIcon;
        public final LinearLayout supportImages;
        public final TextView supportCountView;
        
        public final TextView otherHistoryView;
        public final TextView otherInvolvedView;
        public final SimpleDraweeView otherImageView;
        
        public AVObject item;

        public ViewHolder(View view) {
        	super(view);
            rootView = view;
            
            transView = view.findViewById(R.id.item_type_trans);
            otherView = view.findViewById(R.id.item_type_other);
            publishIcon = (ImageView) view.findViewById(R.id.publish);
            transResult = view.findViewById(R.id.trans_result);
            transContent = (TextView) view.findViewById(R.id.trans_content);
            transEmpty = (TextView) view.findViewById(R.id.trans_empty);
            rewardView = (TextView) view.findViewById(R.id.reward);
            transTypeView = (TextView) view.findViewById(R.id.trans_type);
            transTryButton = (TextView) view.findViewById(R.id.trans_try);
            transMoreButton = (TextView) view.findViewById(R.id.trans_more);
            transHelpButton = (TextView) view.findViewById(R.id.trans_help);
            titleView = (TextView) view.findViewById(R.id.title);
            timeView = (TextView) view.findViewById(R.id.time);
            imageView = (SimpleDraweeView) view.findViewById(R.id.image);
            contentView = (TextView) view.findViewById(R.id.content);
            supportLevelIcon = (ImageView) view.findViewById(R.id.supportlevel);
            supportImages = (LinearLayout) view.findViewById(R.id.supportimage);
            supportCountView = (TextView) view.findViewById(R.id.supportnumber);
            
            otherHistoryView = (TextView) view.findViewById(R.id.other_history);
            otherInvolvedView = (TextView) view.findViewById(R.id.other_involved);
            otherImageView = (SimpleDraweeView) view.findViewById(R.id.other_image);
            
        }

        @Override
        public String toString() {
            return super.toString() + " '";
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
