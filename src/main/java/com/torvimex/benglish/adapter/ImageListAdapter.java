/*
 * Adapter for picture favorite rows built by ImageViewHolder; it is also the click listener on
 * each row's picture, using the position tag set during bind to open that item's middlePic in
 * ImageViewActivity.
 */
package com.torvimex.benglish.adapter;

import android.content.Context;
import android.view.View;

import com.core.animation.SlideAnimation;
import com.torvimex.benglish.R;
import com.torvimex.status.Status;
import com.torvimex.le.ImageViewActivity;

import java.util.List;

public final class ImageListAdapter extends BaseItemAdapter implements View.OnClickListener {

    public ImageListAdapter(Context ctx, List items) {
        super(ctx, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_favorite;
    }

    @Override
    protected ViewHolder createViewHolder() {
        // Passes itself twice: as the owner the holder reads context and listener from, and as its
        // base adapter.
        return new ImageViewHolder(this, this);
    }

	@Override
	public void onClick(View v) {
		final int pos;
		switch (v.getId()) {
		case R.id.common_icon:
        	pos = (Integer) v.getTag();
        	ImageViewActivity.launch(getContext(), ((Status)getItem(pos)).middlePic);
			break;

		default:
			break;
		}
	}

    /**
     * One animation per adapter, checked by AnimationClickListener so slides never overlap.
     */
    SlideAnimation animation;
}
