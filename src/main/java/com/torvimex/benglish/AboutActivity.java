/*
 * Shows an About screen whose text is the app label followed by "v" and the installed package's
 * version name, read once in onCreate.
 */
package com.torvimex.benglish;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	/**
	 * Returns an empty string when the version name is null or empty, or when the package lookup
	 * throws, so the label then ends at "v".
	 */
	private static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			// version name unavailable; fall back to an empty string
		}
		return versionName;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_general_notice);
		showTitle("关于我们");
		showBackButton();
		final TextView versionTextView = (TextView) findViewById(R.id.notice);
		final String versionName = getVersionName(this);
		versionTextView.setText("英语美文 v" + versionName);
	}
}
