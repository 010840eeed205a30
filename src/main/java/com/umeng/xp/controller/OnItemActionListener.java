/*
 * Callback that receives an item view together with the ItemAction chosen for it.
 */
package com.umeng.xp.controller;

import android.view.View;

public interface OnItemActionListener {
	public void onItemAction(View itemView, ItemAction itemAction);
}
