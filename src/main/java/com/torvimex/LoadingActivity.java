package com.torvimex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.torvimex.benglish.EnglishApplication;
import com.torvimex.benglish.MainActivity;
import com.torvimex.genglish.AppInitializer;
import com.torvimex.genglish.BaseActivity;
import com.torvimex.genglish.GshowActivity;
import com.torvimex.genglish.R;
import com.torvimex.le.util.GuideManager;

/**
 * Splash screen that routes to one of three main screens, chosen by the app type stored in
 * GuideManager.
 */
public class LoadingActivity extends BaseActivity implements View.OnClickListener {

	private View startButton;
	private final boolean isReady = false;

	/**
	 * Type -1 opens com.torvimex.benglish.MainActivity, 0 opens com.torvimex.le.MainActivity, and any
	 * other value opens GshowActivity. finish() removes this screen, so Back does not return to
	 * it.
	 */
	public final void route() {
		if (isFinishing()) {
			return; // a tap and the delayed start both come here: the first one routes
		}
		final Intent intent = new Intent();
		final int num = GuideManager.getInstance(this).getAppType();
		if (num == -1) {
			intent.setClass(this, MainActivity.class);
		} else if (num == 0) {
			intent.setClass(this, com.torvimex.le.MainActivity.class);
		} else {
			intent.setClass(this, GshowActivity.class);
		}
		intent.putExtra("from_widget", false);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		route();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_activity);
		startButton = findViewById(R.id.activity_loading_start);
		startButton.setOnClickListener(this);
		AppInitializer.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// splashShown is static and lives for the whole process. Only the first resume waits 1000
		// ms; later resumes route at once.
		if (EnglishApplication.splashShown) {
			route();
		} else {
			// The flag is set before posting, so a second resume cannot queue another delayed
			// start.
			EnglishApplication.splashShown = true;
			new Handler().postDelayed(new LoadingDelayTask(this), 1000);
		}
	}

}
