/*
 * Callback that receives the item view that was clicked.
 */
package com.umeng.xp.controller;

import android.view.View;

public interface OnViewClickListener {
	public void onViewClick(View itemView);
}
