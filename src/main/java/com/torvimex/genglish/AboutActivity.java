/*
 * Activity that shows the app's version name from the package manager in a text view on the about
 * screen.
 */
package com.torvimex.genglish;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {

	/**
	 * Returns an empty string when the version name is null or empty, or when the lookup throws.
	 */
	private static String getVersionName(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_about);
		
		TextView versionText = (TextView)findViewById(R.id.about_tex_version);
		versionText.setText(getVersionName(this) + "");
	}
}
