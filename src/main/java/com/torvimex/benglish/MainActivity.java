/*
 * Hosts four tab screens in one window as an ActivityGroup. A RadioGroup selection is matched to
 * its index in tabButtonIds, the activity at the same index in tabActivities is started through
 * the LocalActivityManager, and its decor view replaces the container's content. The chosen index
 * is saved under "checkposition" and restored in onCreate, and Back must be pressed twice to
 * leave.
 */
package com.torvimex.benglish;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.torvimex.benglish.settings.SettingsStore;
import com.torvimex.genglish.util.ActivityTracker;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;

public class MainActivity extends ActivityGroup implements
		RadioGroup.OnCheckedChangeListener {

	private int selectedTab;
	private RadioGroup tabGroup;
	private FrameLayout contentContainer;
	private Class[] tabActivities = { TabSentenceActivity.class,
			TabLongStoryActivity.class, TabMusicActivity.class,
			TabSetActivity.class };

	@Override
	public void onBackPressed() {
		// The first press shows a toast and posts ResetFlagRunnable after 1200 ms. A second press
		// before the flag is cleared finishes.
		if (backPressed) {
			finish();
		} else {
			Toast.makeText(this, "再次点击退出", Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new ResetFlagRunnable(this), 1200L);
		}
		backPressed = true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int tabButtonId) {
		// An id that matches no button falls back to index 0, the first tab.
		int position = 0;
		for (int i = 0; i < tabButtonIds.length; i++) {
			if (tabButtonId == tabButtonIds[i]) {
				position = i;
				break;
			}
		}
		if (position >= 0 && position < tabActivities.length) {
			SettingsStore.putInt("checkposition", position);
			selectedTab = tabButtonId;
			contentContainer.removeAllViews();
			Intent intent = null;
			intent = new Intent(this, tabActivities[position]);
			Window subActivityWindow = getLocalActivityManager()
					.startActivity(String.valueOf(("" + tabButtonId).hashCode()), intent);
			contentContainer.addView(subActivityWindow.getDecorView());
		}
	}

	private int[] tabButtonIds = { R.id.tab_button_sentence,
			R.id.tab_button_long_story, R.id.tab_button_music,
			R.id.tab_button_set};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bactivity_main);
		tabGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		contentContainer = (FrameLayout) findViewById(R.id.main_tab_content_container);
		tabGroup.setOnCheckedChangeListener(this);
		// Checking the saved tab fires onCheckedChanged, which loads it; the stored value indexes
		// tabButtonIds, so it must stay within 0 to 3, which is all onCheckedChanged writes.
		selectedTab = tabButtonIds[SettingsStore.getIntOrZero("checkposition")];
		tabGroup.check(selectedTab);

		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);

		ActivityTracker.register(this);
	}

	boolean backPressed = false;
}
