/*
 * Adapter whose rows are never recycled, each built fresh by ToggleItemViewHolder; its updateItem
 * removes the row rather than replacing it, so un-favoriting or favoriting from this list drops
 * the item.
 */
package com.torvimex.benglish.adapter;

import android.content.Context;

import com.torvimex.benglish.R;

import java.util.List;

public final class NoRecycleAdapter extends BaseItemAdapter {

    public NoRecycleAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    @Override
    protected void updateItem(int pos, Object item) {
        // The item argument is ignored; the row is removed and the list refreshed.
        removeItem(pos);
        notifyDataSetChanged();
    }

    @Override
    protected boolean isRecyclingEnabled() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_favorite_nr;
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new ToggleItemViewHolder(this, this);
    }
}
