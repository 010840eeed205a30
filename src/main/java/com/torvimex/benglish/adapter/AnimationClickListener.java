/*
 * Starts a SlideAnimation on an ImageViewHolder's translation view when tapped, unless the single
 * animation held by the owning adapter is still running.
 */
package com.torvimex.benglish.adapter;

import android.view.View;

import com.core.animation.SlideAnimation;

final class AnimationClickListener implements View.OnClickListener {
			
	final ImageViewHolder holder;
			
	AnimationClickListener(ImageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The animation lives on the adapter, not the row, so a tap while any row is sliding is
		// ignored.
		if(holder.owner.animation==null || !holder.owner.animation.animating){
            holder.owner.animation= new SlideAnimation(holder.bodyView3);
            holder.bodyView3.startAnimation(holder.owner.animation);
        }
	}
}
