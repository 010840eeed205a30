/*
 * Abstract list adapter behind every row list here. getView either reuses the holder stored as a
 * recycled row's tag or inflates the subclass layout, builds a holder with createViewHolder, calls
 * bindViews once and stores the holder as the tag; it then sets the position and binds the item.
 * Holders reach back through the package-visible favorites store and through updateItem and
 * showToast. The items list is kept by reference, so removeItem, addItems and updateItem change
 * the caller's list.
 */
package com.torvimex.benglish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvimex.benglish.BaseActivity;
import com.torvimex.benglish.settings.ClassKeyedPrefs;
import com.torvimex.status.Status;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class BaseItemAdapter extends BaseAdapter {

	private List mItems;
	private Context mContext;
    /**
     * Favorites are stored per Status class and read and changed directly by the action holders.
     */
    ClassKeyedPrefs favorites = new ClassKeyedPrefs(Status.class);

	public BaseItemAdapter(Context ctx, List items) {
		mContext = ctx;
		mItems = items;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift after removeItem.
		return position;
	}
	
	protected final Context getContext() {
		return mContext;
	}

    /**
     * Parses t with the Date(String) constructor; a time on today's calendar date gives "今天
     * HH:mm", any other gives month and day plus time, with MONTH raised by one because Calendar
     * months start at zero, e.g. 5 March at 14:07 gives "3月5日 14:07". The year is never shown.
     */
    public static String formatTime(String t){
        Date date = new Date(t);
        Calendar c = (Calendar) Calendar.getInstance().clone();
        c.setTime(date);
        Calendar now = (Calendar)Calendar.getInstance().clone();
        if(c.get(Calendar.YEAR)==now.get(Calendar.YEAR)&&c.get(Calendar.MONTH)==now.get(Calendar.MONTH)&&c.get(Calendar.DAY_OF_MONTH)==now.get(Calendar.DAY_OF_MONTH)){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("今天 HH:mm");
            return simpleDateFormat.format(date);
        }else{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return new StringBuilder().append(c.get(Calendar.MONTH)+1).append("月").append(c.get(Calendar.DAY_OF_MONTH)).append("日 ").append(simpleDateFormat.format(date)).toString();
        }
    }

	public View getView(int position, View convertView, ViewGroup parent) {
		
		// maxPosition records the highest position requested so far and is never lowered.
		if(position > maxPosition) maxPosition = position;
		
		ViewHolder holder;

		// With recycling disabled every call inflates a new row and convertView is ignored.
		if (convertView != null && isRecyclingEnabled())
			holder = (ViewHolder) convertView.getTag();
		else {
			holder = createViewHolder();
			convertView = LayoutInflater
					.from(mContext)
					.inflate(getLayoutResId(), parent, false);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}
		final Object item = getItem(position);
		// Position is set before bind because bind tags clickable views with it.
		holder.setPosition(position);
		holder.bind(item);
        return convertView;
	}

	public int maxPosition = 0;

	protected abstract int getLayoutResId();

	protected boolean isRecyclingEnabled() {
		return true;
	}

    protected abstract ViewHolder createViewHolder();

	public final void removeItem(int pos) {
		// Does not notify the list; callers must call notifyDataSetChanged themselves.
		mItems.remove(pos);
	}

	protected void updateItem(int pos, Object item) {
		mItems.set(pos, item);
		notifyDataSetChanged();
	}

	public final List getItems() {
		return mItems;
	}

	public final void addItems(List item) {
		// Appends without notifying, like removeItem.
		mItems.addAll(item);
	}

	/**
	 * The context must be a BaseActivity; any other Context makes this cast fail when a toast is
	 * shown.
	 */
	public final void showToast(String message) {
		((BaseActivity) mContext).showToast(message);
	}



}
