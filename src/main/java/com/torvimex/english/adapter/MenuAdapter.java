/*
 * Supplies a fixed seven-entry menu in pop_item rows, pairing each label with the icon at the same
 * index. Rows are recycled through MenuHolder.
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

import com.torvimex.english.R;

public final class MenuAdapter extends BaseAdapter {
	private LayoutInflater	inflater;
	Context					context;

	/**
	 * labels and icons are parallel arrays; getCount uses labels.length while getView indexes
	 * both, so they must keep the same length and order.
	 */
	String []				labels	= {"离线下载", "阅读设置", "账号设置", "收藏备份", "分享软件",
	                                   "需求反馈", "退出应用"};
	int [] icons = {R.drawable.ic_icon_leixing, R.drawable.ic_icon_setting,
			R.drawable.ic_icon_account, R.drawable.ic_icon_fav_bak,
			R.drawable.ic_icon_account, R.drawable.ic_icon_feedback,
			R.drawable.ic_icon_quite};

	public MenuAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return labels.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the label string; the id below is just the position.
		return labels[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuHolder holder;
		if (convertView != null) {
			holder = (MenuHolder) convertView.getTag();
		} else {
			holder = new MenuHolder();

			convertView = inflater.inflate(R.layout.pop_item, parent, false);
			holder.label = (TextView) convertView.findViewById(R.id.tv_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		}
		
		// Icon and text are both set on every bind, so a recycled row never keeps another entry's
		// content.
		holder.icon.setImageResource(icons[position]);
		holder.label.setText(Html.fromHtml(labels[position]));
		return convertView;
	}
}
