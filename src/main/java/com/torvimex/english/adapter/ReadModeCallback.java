/*
 * Applies a read position chosen in the popup. It saves and applies the position through
 * ReadSetActivity, shows that option's text in the tapped value view, and shows a success toast.
 */
package com.torvimex.english.adapter;

import android.view.View;
import android.widget.TextView;

import com.torvimex.english.BaseActivity;
import com.torvimex.le.ReadSetActivity;
import com.torvimex.le.ui.ChoiceListener;

final class ReadModeCallback implements ChoiceListener {
	final SettingsAdapter owner;
	/**
	 * The tapped settings value view, cast to TextView when it is updated.
	 */
	private final View              view;

	ReadModeCallback(SettingsAdapter adapter, View v) {
		this.owner = adapter;
		this.view = v;
	}

	@Override
	public boolean onChoiceSelected(int position) {
		ReadSetActivity.savePosition(owner.activity, position);
		ReadSetActivity.applyReadPosition(position);
		((TextView) view).setText(ReadSetActivity.positionOptions[position]);
		((BaseActivity) owner.activity).showToast("操作成功");
		return true;
	}
}
