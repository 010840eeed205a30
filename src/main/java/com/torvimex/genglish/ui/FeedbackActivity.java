/*
 * Shows the feedback screen, with a back button, a send button handled by FeedbackActionCallback,
 * and two package-visible fields holding the feedback text and sender inputs.
 */
package com.torvimex.genglish.ui;

import android.os.Bundle;
import android.widget.EditText;

import com.torvimex.genglish.R;

public class FeedbackActivity extends BaseActivity{
	EditText contentInput;
	EditText userInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		showBackButton();
		showTitle("意见反馈");
		showRightButton("发送", new FeedbackActionCallback(this));
		contentInput = (EditText) findViewById(R.id.feedback_content);
		userInput = (EditText) findViewById(R.id.feedback_user);
	}
}
