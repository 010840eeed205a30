/*
 * Lists comments in item_comment rows built by MentionViewHolder, passing itself as both the owner
 * the holder takes its context from and the base adapter.
 */
package com.torvimex.benglish.adapter;

import android.content.Context;
import android.view.View;

import com.torvimex.benglish.R;

import java.util.List;

public final class MentionAdapter extends BaseItemAdapter implements View.OnClickListener {

    public MentionAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_comment;
    }

    @Override
    protected ViewHolder createViewHolder() {
    	return new MentionViewHolder(this, this);
    }

	@Override
	public void onClick(View v) {
		// Reads the clicked position and id without acting on them.
		((Integer) v.getTag()).intValue();
		v.getId();
	}
    
}
