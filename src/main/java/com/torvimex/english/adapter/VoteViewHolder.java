/*
 * Row holder for EnglishVoteAdapter, extending ImageRequest so the holder itself can be passed to
 * the image loader. The public count views and icons are updated by the adapter's onClick after a
 * vote.
 */
package com.torvimex.english.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.core.ui.image.ImageRequest;

public final class VoteViewHolder extends ImageRequest {

	final EnglishVoteAdapter adapter;
	public TextView stepCountView;
	public ImageView topIcon;
	public ImageView stepIcon;
	public TextView topCountView;
	TextView titleView;
	LinearLayout voteTopLayout;
	LinearLayout voteStepLayout;

	public VoteViewHolder(EnglishVoteAdapter adapter) {
		this.adapter = adapter;
	}

}
