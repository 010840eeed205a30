/*
 * Shows the activity_response layout with a back button and a fixed title.
 */
package com.torvimex.genglish.ui;

import android.os.Bundle;

import com.torvimex.genglish.R;

public class ResponseActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_response);
		showBackButton();
		showTitle("负责声明");
	}
}
