/*
 * Opens the detail screen for a tapped row of the English list, looking the item up in the list
 * activity's adapter.
 */
package com.torvimex.english;

import android.view.View;
import android.widget.AdapterView;

import com.torvimex.le.EnglishListActivity;
import com.torvimex.le.model.EnglishItem;

public final class EnglishListItemClickListener implements AdapterView.OnItemClickListener {
	final EnglishListActivity activity;

	public EnglishListItemClickListener(EnglishListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position is used directly as the index into adapter.items and cast to EnglishItem.
		EnglishItem item = (EnglishItem) activity.adapter.items.get(position);
		EnglishDetailActivity.launch(activity.getApplicationContext(), item);

	}
}
