/*
 * Drives DetailActivity between browsing and read-aloud mode by message code: -1 reports a
 * page-parse failure, 0 returns to browsing, 1 builds the read-aloud panel from the parsed
 * sentences, and 2 reopens a panel already built. It writes the activity's lastIndex, which
 * ReadToggleClickListener checks to pick the next message. It also fills audioTexts and
 * speekViews, which ItemClickListener indexes by each view's tag.
 */
package com.torvimex.genglish.ui;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.view.SpeekTextView;

import java.util.ArrayList;

class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			case -1: {
				this.activity.playButton.setText("解码失败，请稍后重试");
			}
			break;
			case 0: {
				// -1 marks browsing mode; ReadToggleClickListener treats any other value as
				// read-aloud mode.
				this.activity.lastIndex = -1;
				this.activity.playButton.setText("进入朗读模式");
				this.activity.hideSpeakPanel();
			}
			break;
			case 1: {
				this.activity.lastIndex = 1;
				this.activity.playButton.setText("返回浏览模式");
				// Both lists start empty on each build, and the pos tag given to each sentence
				// view is its index in both.
				this.activity.audioTexts = new ArrayList<String>();
				this.activity.speekViews = new ArrayList<SpeekTextView>();
				int pos = 0;
				for (String msgString : this.activity.sentences) {
					// Only strings that startsWithLetter accepts become clickable SpeekTextViews;
					// the rest become plain, untagged text, so pos counts sentences only. For
					// strings [x, A, B] where only A and B pass, A gets tag 0 and B gets tag 1.
					boolean issentence = this.activity.startsWithLetter(msgString);
					if (issentence) {
						this.activity.audioTexts.add(msgString);
						final SpeekTextView queueMsg = new SpeekTextView(this.activity);
						queueMsg.setPadding(this.activity.panelHeight, this.activity.panelHeight, this.activity.panelHeight, this.activity.panelHeight);
						queueMsg.setText(msgString);
						queueMsg.setTag(pos);
						queueMsg.setTextColor(this.activity.getResources().getColor(R.color.itemContent));
						queueMsg.setTextSize(16);
						queueMsg.setBackgroundColor(this.activity.getResources().getColor(R.color.itemBackground));
						pos++;
						// A sentence view takes its height from its own layoutLines result, while
						// plain text views wrap their content.
						int height = queueMsg.layoutLines();
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
						this.activity.speakContent.addView(queueMsg, lp);
						this.activity.speekViews.add(queueMsg);
						queueMsg.setOnClickListener(new ItemClickListener(this));
					} else {
						TextView queueMsg = new TextView(this.activity);
						queueMsg.setPadding(this.activity.panelHeight, this.activity.panelHeight, this.activity.panelHeight, this.activity.panelHeight);
						queueMsg.setText(msgString);
						queueMsg.setTextColor(this.activity.getResources().getColor(R.color.itemContent));
						queueMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						queueMsg.setBackgroundColor(this.activity.getResources().getColor(R.color.pageBackground));
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						this.activity.speakContent.addView(queueMsg, lp);
					}
				}
				this.activity.showSpeakPanel();
			}
			break;
			// The sentences are already laid out, so only the mode and the button text change
			// before the panel is shown.
			case 2: {
				this.activity.lastIndex = 1;
				this.activity.playButton.setText("返回浏览模式");
				this.activity.showSpeakPanel();
			}
			break;
		}
	}
}
