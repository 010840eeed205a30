/*
 * Reuses the whole list screen of TabMusicActivity, changing only the channel id and the title.
 */
package com.torvimex.benglish;

import android.os.Bundle;

public class TabLongStoryActivity extends TabMusicActivity {

	@Override
	protected final String getChannelId() {
		return "2629834064";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle("英语美文");
	}

}
