/*
 * Binds a Comment row: user name, text, formatted creation time and an avatar loaded by
 * ImageLoader with this holder as the request. When the text contains '@', a SpannableString
 * replaces the plain text, and every regex match gets its own MentionSpan.
 */
package com.torvimex.benglish.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.image.ImageLoader;
import com.torvimex.benglish.R;
import com.torvimex.status.Comment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MentionViewHolder extends ViewHolder {

	final MentionAdapter owner;

	MentionViewHolder(MentionAdapter owner, BaseItemAdapter adapter) {
		super(adapter);
		this.owner = owner;
	}

	private TextView titleView;
	private TextView bodyView;
	private TextView dateView;

	@Override
	public void bindViews(View view) {
		titleView = (TextView) view.findViewById(R.id.title);
		bodyView = (TextView) view.findViewById(R.id.summary);
		dateView = (TextView) view.findViewById(R.id.simple_time);
		// imageView is the inherited field the avatar load fills.
		imageView = (ImageView) view.findViewById(R.id.common_icon);
	}

	@Override
	public void bind(Object item) {
        final Comment c = (Comment)item;

        titleView.setText(c.userName);
		bodyView.setText(c.text);
        
        // The contains check skips the regex for comments with no '@'.
        if(c.text.contains("@")){
        	SpannableString content = new SpannableString(c.text);
            // Highlights @mentions of up to 20 characters.
            Pattern p = Pattern.compile(String.format("%s[[^@\\s%s]0-9]{1,20}", "@", "`~!@#\\$%\\^&*()=+\\[\\]{}\\|/\\?<>,\\.:\\u00D7\\u00B7\\u2014-\\u2026\\u3001-\\u3011\\uFE30-\\uFFE5"));
            Matcher m = p.matcher(content);
            while (m.find()) {
            	final String name = m.group();
            	
             	// start plus match length equals the match end, so each span covers exactly the
             	// mention.
             	content.setSpan(new MentionSpan(this), m.start(), m.start()+name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Replaces the plain text set earlier with the styled copy.
            bodyView.setText(content);
        }
        
		// createdAt goes through formatTime, so it must be a string Date can parse.
		dateView.setText(BaseItemAdapter.formatTime(c.createdAt));
		
		ImageLoader.getInstance(owner.getContext()).load(c.profileImageUrl, this);
	}

}
