/*
 * Binds a list of Channel objects to pop_item rows and shows each title as HTML. The row whose
 * index equals CenterActivity.currentPosition gets an orange label and a visible check icon. Rows
 * are recycled through a ChannelHolder stored in the view's tag.
 */
package com.torvimex.english.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvimex.english.CenterActivity;
import com.torvimex.english.R;
import com.torvimex.le.model.Channel;

import java.util.List;

public final class ChannelListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	Context                context;
	/**
	 * Raw list; every element must be a Channel, since getView casts it.
	 */
	public List            items;

	public ChannelListAdapter(Context context, List items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelHolder holder;
		if (convertView != null) {
			// A reused view already carries the holder that was set when it was inflated.
			holder = (ChannelHolder) convertView.getTag();
		} else {
			holder = new ChannelHolder();

			convertView = inflater.inflate(R.layout.pop_item, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.tv_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(holder);
		}

		Channel item = (Channel) items.get(position);
		holder.label.setText(Html.fromHtml(item.title));

		// Both branches set color and icon visibility, because a recycled view may still show
		// another row's highlight.
		if (position == CenterActivity.currentPosition) {
			holder.label.setTextColor(0xFFFF6600);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.ic_check_tab);
		} else {
			holder.label.setTextColor(0xFFFFFFFF);
			holder.icon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
