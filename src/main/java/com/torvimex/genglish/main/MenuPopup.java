/*
 * Static single bottom popup menu of one to four text rows. show inflates the layout sized for the
 * row count, labels each row, tags it with its index and gives it a MenuItemClickListener;
 * showDelayed posts a DelayedShowTask that calls show later. The latest PopupWindow is kept so
 * dismiss can close it.
 */
package com.torvimex.genglish.main;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvimex.genglish.R;

public final class MenuPopup {
	int[] itemIds;

	{
		itemIds = (new int[] { R.id.popMenuItem1, R.id.popMenuItem2, R.id.popMenuItem3, R.id.popMenuItem4 });
		itemLayouts = (new int[] { R.layout.popup_menu_item_size1, R.layout.popup_menu_item_size2, R.layout.popup_menu_item_size3, R.layout.popup_menu_item_size4 });
	}

	int[] itemLayouts;
	private static MenuPopup instance;
	private Context context;
	private PopupWindow popup;

	private MenuPopup(Context context2) {
		context = context2;
	}

	/**
	 * The first context passed is kept; later calls get the same instance and their context is not
	 * used.
	 */
	public static MenuPopup getInstance(Context context2) {
		if (instance == null) {
			instance = new MenuPopup(context2);
		}
		return instance;
	}

	public final void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public final void showDelayed(int delay, View anchor, MenuItemAction action, String... items) {
		(new Handler()).postDelayed(new DelayedShowTask(this, anchor, action, items), delay);
	}

	public final void show(View anchor, MenuItemAction action, String... items) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is picked by items.length - 1, so 3 labels use the size3 layout; only 1 to 4
		// labels fit the arrays.
		View layout = layoutInflater.inflate(itemLayouts[items.length - 1], null);
		for (int j = 0; j < items.length; j++) {
			TextView textView = (TextView) layout.findViewById(itemIds[j]);
			textView.setText(items[j]);
			textView.setTag(Integer.valueOf(j));
			textView.setOnClickListener(new MenuItemClickListener(this, action));
		}
		// -1 and -2 are match-parent width and wrap-content height; 80 below is Gravity.BOTTOM.
		popup = new PopupWindow(layout, -1, -2);
		popup.setContentView(layout);
		popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.base));
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.popup_animation);
		popup.showAtLocation(anchor, 80, 0, 0);
	}

}
