/*
 * Applies one of three screen brightness levels chosen in a popup, then shows a success toast.
 */
package com.torvimex.english.adapter;

import com.torvimex.english.BaseActivity;
import com.torvimex.le.ui.ChoiceListener;

final class BrightnessCallback implements ChoiceListener {
	final SettingsAdapter owner;

	BrightnessCallback(SettingsAdapter adapter) {
		this.owner = adapter;
	}

	@Override
	public boolean onChoiceSelected(int position) {
		// Choice 2 gives 80 and 1 gives 160; 0 or any other index gives 250, a 0-255 level.
		int b = position==2 ? 80 : position==1 ? 160 : 250;
		SettingsAdapter.setScreenBrightness(owner.activity, b);
		((BaseActivity) owner.activity).showToast("操作成功");
		return true;
	}
}
