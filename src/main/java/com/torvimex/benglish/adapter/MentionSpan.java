/*
 * Span that paints an @mention in the theme color with no underline; it keeps the holder only to
 * reach the owning adapter's context for the color.
 */
package com.torvimex.benglish.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.torvimex.benglish.R;

final class MentionSpan extends ClickableSpan {

	final MentionViewHolder holder;
	
	MentionSpan(MentionViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View widget) {
		// Mentions are only styled; clicking them does nothing.
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// The base styling is applied first, then the color and underline are overridden.
		super.updateDrawState(ds);
		ds.setColor(holder.owner.getContext().getResources().getColor(R.color.theme));
		ds.setUnderlineText(false);
	}
}
