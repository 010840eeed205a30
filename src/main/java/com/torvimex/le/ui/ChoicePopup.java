/*
 * Shows a list of string choices in a PopupWindow under an anchor view and reports taps by row
 * index. One shared instance keeps the first Context it was given. Each show call builds a fresh
 * popup that replaces the stored one, so dismiss closes only the latest. show uses a content-width
 * list dropped below the anchor, and showWithOffset uses a full-width list shifted up. Row taps go
 * to a click listener that dismisses when the ChoiceListener returns true; taps on the surrounding
 * content view dismiss directly.
 */
package com.torvimex.le.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.torvimex.benglish.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChoicePopup {
	private PopupWindow popup;
	private Context context;
	private static ChoicePopup instance;

	private ChoicePopup(Context context) {
		this.context = context;
	}

	/**
	 * Later calls return the same instance even when given a different Context, so inflation
	 * always uses the first one.
	 */
	public static ChoicePopup getInstance(Context context) {
		if (instance == null) {
			instance = new ChoicePopup(context);
		}
		return instance;
	}

	public final void dismiss() {
		if (popup != null) {
			popup.dismiss();
		}
	}

	public final void show(String[] choices, View anchor,
			ChoiceListener listener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.menu_listview_matchparent,
				null);
		ListView lv = (ListView) contentView.findViewById(R.id.menu_list);

		List<HashMap<String, String>> options = new ArrayList<HashMap<String, String>>();

		// Each choice becomes a one-key map that SimpleAdapter reads, so the row index equals the
		// index into choices. An empty array gives an empty list.
		for (int i = 0; i < choices.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("choice", choices[i]);
			options.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(context, options,
				R.layout.menu_list_item_textview, new String[] { "choice" },
				new int[] { R.id.textview });
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new ItemClickListener(this, listener));
		contentView.setOnClickListener(new OutsideClickListener(this));
		popup = new PopupWindow(contentView,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setContentView(contentView);

		Drawable bg = context.getResources().getDrawable(R.color.alpha_bg);
		popup.setBackgroundDrawable(bg);
		// Focusable, so the popup takes key and touch input while it is shown.
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.AnimationFade);
		popup.showAsDropDown(anchor);
	}

	public final void showWithOffset(String[] choices, View anchor,
			ChoiceListener listener) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.menu_listview, null);
		ListView lv = (ListView) contentView.findViewById(R.id.menu_list);

		List<HashMap<String, String>> options = new ArrayList<HashMap<String, String>>();

		for (int i = 0; i < choices.length; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("choice", choices[i]);
			options.add(item);
		}
		SimpleAdapter adapter = new SimpleAdapter(context, options,
				R.layout.menu_list_item, new String[] { "choice" },
				new int[] { R.id.textview });
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new WideItemClickListener(this, listener));
		contentView.setOnClickListener(new WideOutsideClickListener(this));

		popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popup.setContentView(contentView);

		Drawable bg = context.getResources().getDrawable(R.color.alpha_bg);
		popup.setBackgroundDrawable(bg);
		popup.setFocusable(true);
		popup.setAnimationStyle(R.style.AnimationFade);

		float density = context.getResources().getDisplayMetrics().density;
		// The negative offset moves the popup up. At density 2 it is -96 px, so the popup's top
		// sits 48 dp above the anchor's bottom edge.
		int offsetY = -(int) (48 * density);
		popup.showAsDropDown(anchor, 0, offsetY);
	}

}
