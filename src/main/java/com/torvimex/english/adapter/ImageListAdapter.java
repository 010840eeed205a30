/*
 * Lists English items with title, time and summary, and opens the image viewer when a row's image
 * is tapped. getView reuses an ImageViewHolder per row and records the item's appId as a string in
 * viewTags. It also tags the image view with the item so onClick can build the viewer URL from it.
 */
package com.torvimex.english.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.ui.view.CircleProgress;
import com.torvimex.english.R;
import com.torvimex.le.ImageViewActivity;
import com.torvimex.le.model.EnglishItem;

import java.util.HashMap;
import java.util.List;

public final class ImageListAdapter extends BaseAdapter implements
		View.OnClickListener {
	public List items;
	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Maps each row holder to the appId string of the item it last showed; put replaces the old
	 * value on reuse.
	 */
	HashMap viewTags = new HashMap();

	public ImageListAdapter(Activity activity, List items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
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
	public final View getView(int position, View view, ViewGroup parent) {
		EnglishItem item;
		ImageViewHolder viewHolder;
		// Only new rows are inflated, and only their image view gets the click listener.
		if (view != null) {
			viewHolder = (ImageViewHolder) view.getTag();
		} else {
			viewHolder = new ImageViewHolder(this);
			view = inflater.inflate(R.layout.item_english, parent, false);
			viewHolder.titleView = (TextView) view.findViewById(R.id.item_tv_title);
			viewHolder.dateView = (TextView) view.findViewById(R.id.item_tv_time);
			viewHolder.summaryView = (TextView) view.findViewById(R.id.item_tv_desc);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.item_iv_img);
			viewHolder.progressView = (CircleProgress) view
					.findViewById(R.id.item_pb);
			viewHolder.imageView.setOnClickListener(this);
			view.setTag(viewHolder);
		}
		item = (EnglishItem) this.items.get(position);
		// The summary gets a fixed label prefix, and a null desc prints as null through
		// concatenation.
		viewHolder.summaryView.setText("摘要:" + item.desc);
		viewHolder.dateView.setText(item.time);
		viewHolder.titleView.setText(item.title);
		viewHolder.imageView.setTag(item);
		// String.valueOf turns appId into text, e.g. 42 becomes "42".
		String id = new StringBuilder(String.valueOf(item.appId)).toString();
		viewTags.put(viewHolder, id);
		// No image load starts here; only the holder's placeholder id is set.
		viewHolder.placeholderId = R.color.bg_transparent;
		return view;
	}

	@Override
	public final void onClick(View view) {
		EnglishItem item = (EnglishItem) view.getTag();
		switch (view.getId()) {
		case R.id.item_iv_img:
			System.err.println("https://mp.weixin.qq.com" + item.url);
			// item.url is appended as is to a fixed host prefix, so it is expected to be a path.
			ImageViewActivity.launch(this.activity,
					"https://mp.weixin.qq.com" + item.url);
			break;
		}
	}
}
