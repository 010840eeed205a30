/*
 * Shows AVObject items as rows of dialog_voltypelistitem, each with its bk_name and its
 * bk_direct_item_num wrapped in a fixed count text. RecyclerView's create and bind calls go to
 * inflateViewHolder and fillViewHolder. Each bind installs new VolTypeClickListener and
 * VolTypeLongClickListener objects on the row root, and these hold the holder whose item was just
 * assigned.
 */
package com.torvimex.genglish.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link AVObject} and makes a call to the
 * specified {@link ItemActions.ItemActionListener}.
 */
public class VolTypeRecyclerViewAdapter extends BaseRecyclerViewAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VolTypeRecyclerViewAdapter(List items, ItemActions.ItemActionListener listener) {
        super(items, listener);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_voltypelistitem, parent, false);
        return new ViewHolder(view);
    }

    public void fillViewHolder(final ViewHolder holder, int position) {
        holder.item = getItem(position);
        // Both fields must be present, because toString is called on them directly. The count sits
        // between a fixed prefix and suffix, so a value of 120 shows as 120 inside that text.
        holder.nameView.setText(holder.item.get("bk_name").toString());
        holder.countView.setText("共" + holder.item.get("bk_direct_item_num").toString() + "词");
        // Listeners are recreated on each bind and act on holder.item when they fire.
        holder.rootView.setOnClickListener(new VolTypeClickListener(this, holder));
        holder.rootView.setOnLongClickListener(new VolTypeLongClickListener(this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Puts the name in the R.id.title view and the count in the R.id.time view; item is reassigned
     * on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView nameView;
        public final TextView countView;
        public AVObject item;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            nameView = (TextView) view.findViewById(R.id.title);
            countView = (TextView) view.findViewById(R.id.time);
        }

        @Override
        public String toString() {
            return super.toString() + " '";
        }
    }
}
