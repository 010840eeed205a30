/*
 * Holds the AVObject list and action listener shared by the adapters, with helpers to read, count,
 * remove and append items. The list is stored by reference, so removeItem and addItems change the
 * caller's list, and each change calls notifyDataSetChanged to redraw every row.
 */
package com.torvimex.genglish.adapter;

import android.support.v7.widget.RecyclerView;

import com.avos.avoscloud.AVObject;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
	public final List<AVObject> items;
	public final ItemActions.ItemActionListener listener;

	public BaseRecyclerViewAdapter(List<AVObject> items, ItemActions.ItemActionListener listener){
		this.items = items;
		this.listener = listener;
	}
	
	public AVObject getItem(int index){
		return items.get(index);
	}
	
	public int getCount(){
		return items.size();
	}
	
	public void removeItem(AVObject item){
		items.remove(item);
        notifyDataSetChanged();
	}
	
	public void addItems(List<AVObject> items){
		this.items.addAll(items);
        notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
