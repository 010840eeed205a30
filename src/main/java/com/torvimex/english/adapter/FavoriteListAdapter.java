/*
 * Shows the saved favorite articles with their images and handles taps on them. getView binds an
 * ItemViewHolder per row and records in viewTags the id each holder shows. The cancel icon calls
 * collect on the CollectController, whose callbacks add an item or remove it, sliding visible rows
 * out first. onClick opens the text menu or the image viewer by view id.
 */
package com.torvimex.english.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.core.ui.view.CircleProgress;
import com.torvimex.english.R;
import com.torvimex.le.ImageViewActivity;
import com.torvimex.le.model.Article;
import com.torvimex.le.ui.AnimHelper;
import com.torvimex.le.ui.ChoicePopup;
import com.torvimex.le.ui.CollectController;
import com.torvimex.le.ui.CollectListener;
import com.torvimex.le.util.ViewSlideAnimation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FavoriteListAdapter extends BaseAdapter implements
		View.OnClickListener, CollectListener {
	public List items;
	private LayoutInflater inflater;
	Activity activity;
	/**
	 * Maps each row holder to the article id it last showed; onUncollected reads it to find rows
	 * to animate.
	 */
	HashMap viewTags = new HashMap();
	CollectController favoriteManager;
	private int screenWidth;

	public FavoriteListAdapter(Activity activity, List items) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.items = items;
		this.favoriteManager = new CollectController(this.activity);
		this.favoriteManager.setListener(this);
		screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public final void onCollected(Article item) {
		// A collected item is appended at the end and the list is redrawn.
		items.add(item);
		notifyDataSetChanged();
	}

	@Override
	public final void onUncollected(Article item) {
		String id = item.id;
		if (viewTags.containsValue(id)) {
			// slide out the visible rows; the listener removes the item afterwards
			Set<Map.Entry> entries = viewTags.entrySet();
			for (Map.Entry entry : entries) {
				if (entry.getValue() == id) {
					View root = ((ItemViewHolder) entry.getKey()).root;
					ViewSlideAnimation viewSlideAnimation = new ViewSlideAnimation(
							root);
					// Each matching row gets its own slide animation and listener.
					viewSlideAnimation
							.setAnimationListener(new RemoveItemAnimationListener(
									this, item));
					root.startAnimation(viewSlideAnimation);
				}
			}
		} else {
			// No visible row shows the item, so it is removed at once without animation.
			items.remove(item);
			notifyDataSetChanged();
		}
		// The toast is shown in both cases, before any slide has finished.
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
		ItemViewHolder viewHolder;
		Article item;
		// Recycled rows keep their holder and listeners; only new rows are inflated and wired.
		if (convertView != null) {
			viewHolder = (ItemViewHolder) convertView.getTag();
		} else {
			viewHolder = new ItemViewHolder();
			convertView = inflater.inflate(R.layout.item_favo, parent,
					false);
			viewHolder.root = convertView.findViewById(R.id.item_container);
			viewHolder.title = (TextView) convertView.findViewById(R.id.item_tv_content);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.item_iv_image);
			viewHolder.progressView = (CircleProgress) convertView
					.findViewById(R.id.item_pb);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.item_iv_cancel);
			viewHolder.title.setOnClickListener(this);
			viewHolder.icon.setOnClickListener(this);
			viewHolder.imageView.setOnClickListener(this);
			convertView.setTag(viewHolder);
		}

		item = (Article) items.get(index);
		// When either side is 2 pixels or less, the layout size from the view's previous use is
		// left unchanged.
		if (item.imgHeight > 2 && item.imgWidth > 2) {
			// Widths below a third of the screen or above the screen become half the screen width.
			// For example, on a 1080 screen a 200x300 image becomes 540x810.
			// item.imgHeight*screenWidth is evaluated first.
			if ((item.imgWidth < screenWidth / 3 || item.imgWidth > screenWidth)) {
				((RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams()).width = screenWidth / 2;
				((RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams()).height = item.imgHeight * screenWidth
						/ 2 / item.imgWidth;
				viewHolder.imageView.requestLayout();
			} else {
				((RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams()).width = item.imgWidth;
				((RelativeLayout.LayoutParams) viewHolder.imageView
						.getLayoutParams()).height = item.imgHeight;
				// In this branch, widths from a third of the screen up to its full width keep
				// their natural size, e.g. 500x400 on a 1080 screen.
				viewHolder.imageView.requestLayout();
			}
		}

		viewHolder.title.setText(Html.fromHtml(item.content));
		// The tags let onClick and CopyShareCallback recover the article from the tapped view.
		viewHolder.title.setTag(item);
		viewHolder.icon.setTag(item);
		
		viewHolder.imageView.setTag(item);
		// The holder is the image request, and the URL is used without a size suffix.
		ImageLoader.getInstance(activity).load(item.imgUrl, viewHolder);
		// Put replaces a reused holder's old id, so each holder maps to the article it now shows.
		viewTags.put(viewHolder, item.id);

		return convertView;
	}

	@Override
	public final void onClick(View view) {
		Article item = (Article) view.getTag();
		switch (view.getId()) {
		case R.id.item_iv_image:
			ImageViewActivity.launch(this.activity, item.imgUrl);
			break;

		case R.id.item_tv_content:
			// The menu offers copy and share, handled by CopyShareCallback according to position.
			ChoicePopup.getInstance(activity).showWithOffset(
					new String[] { "复制", " 分享 " }, view,
					new CopyShareCallback(this, item));
			break;

		case R.id.item_iv_cancel:
			// The list is not changed here; changes come only through the onCollected and
			// onUncollected callbacks.
			favoriteManager.collect(item);
			break;
		}
	}
}
