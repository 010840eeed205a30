/*
 * Builds rows for a list of articles showing vote counts, an optional image and a text menu, and
 * handles taps on them. getView fills a VoteViewHolder per row and records in viewTags which
 * article id each holder shows. onClick uses that map to update the counts on every visible row
 * showing the voted article. A CollectController, with this adapter as its listener, favorites
 * articles chosen from the text menu, and onCollected and onUncollected toast the result.
 */
package com.torvimex.english.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.core.ui.view.CircleProgress;
import com.torvimex.english.R;
import com.torvimex.genglish.main.Preferences;
import com.torvimex.english.CenterActivity;
import com.torvimex.le.ImageViewActivity;
import com.torvimex.le.model.Article;
import com.torvimex.le.task.LikeTask;
import com.torvimex.le.ui.AnimHelper;
import com.torvimex.le.ui.ChoicePopup;
import com.torvimex.le.ui.CollectController;
import com.torvimex.le.ui.CollectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EnglishVoteAdapter extends BaseAdapter implements
		View.OnClickListener, CollectListener {

	private LayoutInflater inflater;
	/**
	 * Maps each row holder to the id of the article it last showed. Holders are reused, so put
	 * replaces the old id and there is one entry per inflated row.
	 */
	HashMap viewTags = new HashMap();
	public List items;
	/**
	 * Screen width in pixels, read once in the constructor and used to size images.
	 */
	private int screenWidth;
	Activity activity;
	/**
	 * VoteMenuListener calls this controller when the menu's favorite entry is chosen.
	 */
	CollectController favoriteManager;

	public EnglishVoteAdapter(Activity activity, List items) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		favoriteManager = new CollectController(this.activity);
		favoriteManager.setListener(this);
	}

	@Override
	public final void onCollected(Article item) {
		AnimHelper.showToast(activity, "收藏成功");
	}

	@Override
	public final void onUncollected(Article item) {
		AnimHelper.showToast(activity, "取消成功");
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public final long getItemId(int i) {
		return i;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		VoteViewHolder viewHolder;
		Article item;
		// A recycled row already carries its holder as its tag. Only new rows are inflated and get
		// click listeners, so listeners are attached once per row view.
		if (convertView != null) {
			viewHolder = (VoteViewHolder) convertView.getTag();
		} else {
			viewHolder = new VoteViewHolder(this);
			convertView = inflater.inflate(R.layout.item_center, parent, false);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_tv_content);
			viewHolder.voteTopLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_like);
			viewHolder.voteStepLayout = (LinearLayout) convertView
					.findViewById(R.id.linear_dislike);
			viewHolder.topCountView = (TextView) convertView
					.findViewById(R.id.item_tv_webchat);
			viewHolder.stepCountView = (TextView) convertView
					.findViewById(R.id.item_tv_message);
			viewHolder.topIcon = (ImageView)convertView.findViewById(R.id.item_iv_like);
			viewHolder.stepIcon = (ImageView)convertView.findViewById(R.id.item_iv_dislike);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_iv_img);
			viewHolder.progressView = (CircleProgress) convertView.findViewById(R.id.item_pb);
			viewHolder.voteTopLayout.setOnClickListener(this);
			viewHolder.voteStepLayout.setOnClickListener(this);
			viewHolder.titleView.setOnClickListener(this);
			viewHolder.imageView.setOnClickListener(this);
			convertView.setTag(viewHolder);
		}
		item = (Article) this.items.get(index);
		viewHolder.titleView.setText(Html.fromHtml(item.content));
		// Counts are drawn as HTML with a colored label and number; onClick rebuilds the same
		// markup after a vote.
		viewHolder.topCountView.setText(Html
				.fromHtml("<font color=#005092>顶</font> <font color=#920000>("
						+ item.likeCount + ")</font>"));
		viewHolder.stepCountView.setText(Html
				.fromHtml("<font color=#005092>踩</font> <font color=#920000>("
						+ item.unlikeCount + ")</font>"));
		// Each clickable view is tagged with the current article so onClick and VoteMenuListener
		// can read it back.
		viewHolder.titleView.setTag(item);
		viewHolder.voteTopLayout.setTag(item);
		viewHolder.voteStepLayout.setTag(item);
		viewHolder.imageView.setTag(item);
		viewHolder.placeholderId = R.color.bg_transparent;
		if (Preferences.getInstance(this.activity).isImageSet()) {
			// This is true when the width equals the screen width (or is unknown, 0), and then the image keeps
			// its own size.
			if (((item.imgWidth >= this.screenWidth)
					&& (item.imgWidth <= this.screenWidth)) || item.imgWidth <= 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams();
				layoutParams.width = item.imgWidth;
				layoutParams.height = item.imgHeight;
				viewHolder.imageView.requestLayout();
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams();
				// Otherwise the image is scaled to screen width, keeping its aspect ratio. For
				// example, 300x200 on a 1080 screen becomes 1080x720.
				layoutParams.width = this.screenWidth;
				layoutParams.height = (item.imgHeight
						* this.screenWidth / item.imgWidth);
				viewHolder.imageView.requestLayout();
			}
			// The holder itself is the load request. The URL gets /460 appended, the same form
			// used when the image is opened in the viewer.
			ImageLoader.getInstance(this.activity).load(
					new StringBuilder(String.valueOf(item.imgUrl))
							.append("/460").toString(), viewHolder);
		} else {
			// images are turned off: collapse the image and its progress view
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageView
					.getLayoutParams();
			layoutParams.width = 1;
			layoutParams.height = 1;
			viewHolder.imageView.requestLayout();
			RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) ((CircleProgress) viewHolder.progressView)
					.getLayoutParams();
			progressParams.width = 1;
			progressParams.height = 1;
			((CircleProgress) viewHolder.progressView).requestLayout();
		}

		// Recorded after binding, so the id matches the article this holder now shows.
		viewTags.put(viewHolder, item.id);
		return convertView;
	}

	@Override
	public final void onClick(View view) {
		int i = 0;
		// Only the four views tagged with an Article in getView have this listener.
		Article article = (Article) view.getTag();
		final String itemId = article.id;
		ArrayList<VoteViewHolder> holders = new ArrayList<VoteViewHolder>();

		// collect every visible row that shows this article
		if (viewTags.containsValue(itemId)) {
			// The map is keyed by holder, so every entry is scanned for values equal to the tapped
			// id.
			Set<Map.Entry> entries = viewTags.entrySet();
			for (Map.Entry entry : entries) {
				if (!((String) entry.getValue()).equals(itemId))
					continue;

				holders.add((VoteViewHolder) entry.getKey());
			}
		}

		switch (view.getId()) {
		// Taps on any other id do nothing.
		default:
			return;
		case R.id.item_tv_content:
			// The entries are copy, favorite and share, in the positions VoteMenuListener switches
			// on.
			ChoicePopup
					.getInstance(activity)
					.showWithOffset(
							new String[] { "复制", " 收藏 ", "  分享  " },
							view,
							new VoteMenuListener(this, article));
			break;

		case R.id.item_iv_img:
			ImageViewActivity.launch(
					activity,
					new StringBuilder(String.valueOf(article.imgUrl))
							.append("/460").toString());
			break;

		case R.id.linear_like:
			// The vote task is started on every tap, whatever the local count.
			new LikeTask(activity, CenterActivity.currentPosition,
					article.id).execute(new Boolean[] { true });
			// The shown count and animation change only while getLikeCount is below 3 and at least
			// one row shows the article. For example, at 2 the label goes from (5) to (6); at 3 it
			// stays (5).
			if (LikeTask.getLikeCount(activity, article.id) < 3
					&& holders.size() > 0) {
				// All matching rows show this one Article object, so a single increment serves
				// them all.
				article.likeCount = (1 + article.likeCount);
				for (; i < holders.size(); i++) {
					VoteViewHolder holder = holders.get(i);
					holder.topCountView.setText(Html
							.fromHtml("<font color=#005092>顶</font> <font color=#920000>("
									+ article.likeCount + ")</font>"));
					AnimHelper.playFlyAnimation(activity, holder.topIcon, R.drawable.icon_like);
				}
			}
			break;

		case R.id.linear_dislike:
			new LikeTask(activity, CenterActivity.currentPosition,
					article.id).execute(new Boolean[] { false });
			// The same rule applies to dislikes, using getUnlikeCount.
			if (LikeTask.getUnlikeCount(activity, article.id) < 3
					&& holders.size() > 0) {
				article.unlikeCount = (1 + article.unlikeCount);
				for (int j = 0; j < holders.size(); j++) {
					VoteViewHolder holder = holders.get(j);
					holder.stepCountView
							.setText(Html
									.fromHtml("<font color=#005092>踩</font> <font color=#920000>("
											+ article.unlikeCount
											+ ")</font>"));
					AnimHelper.playFlyAnimation(activity, holder.stepIcon, R.drawable.icon_dislike);
				}
				return;
			}
			break;
		}
	}
}
