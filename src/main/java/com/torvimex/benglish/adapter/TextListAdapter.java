/*
 * Adapter for text favorite rows using item_favorite_text and TextViewHolder, passing itself as
 * both owner and base adapter; recycling and updates come unchanged from BaseItemAdapter.
 */
package com.torvimex.benglish.adapter;

import android.content.Context;

import com.torvimex.benglish.R;

import java.util.List;

public final class TextListAdapter extends BaseItemAdapter {

    public TextListAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_favorite_text;
    }

	@Override
	protected com.torvimex.benglish.adapter.ViewHolder createViewHolder() {
		return new TextViewHolder(this, this);
	}
}
