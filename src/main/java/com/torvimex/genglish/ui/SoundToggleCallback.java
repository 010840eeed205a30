package com.torvimex.genglish.ui;

import com.torvimex.genglish.model.AppConfig;

/**
 * Flips VocTestActivity's soundEnabled flag, stores it under the soundOpen key in AppConfig so it
 * persists, and shows a title saying whether prompt sounds are now on or off.
 */
class SoundToggleCallback implements BaseActivity.ActionCallback {
	final VocTestActivity activity;

	SoundToggleCallback(VocTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		this.activity.soundEnabled = !this.activity.soundEnabled;
		
		AppConfig.getInstance().putBoolean("soundOpen", this.activity.soundEnabled);
		
		this.activity.showTitleOnUiThread(this.activity.soundEnabled ? "已开启提示音" : "已关闭提示音");
	}

}
