package com.torvimex.genglish.image;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.torvimex.genglish.R;

/**
 * Readies the drawer list for CollapseAnimation: while the list is hidden it gets a top margin of
 * minus its height, so the next animation expands it instead of collapsing it.
 */
public final class AnimationPreparer {
	private static AnimationPreparer instance;
	private Activity activity;

	private AnimationPreparer(Activity activity) {
		this.activity = activity;
	}

	public static AnimationPreparer getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new AnimationPreparer(activity);
		}
		return instance;
	}

	public final void prepare() {
		View list = activity.findViewById(R.id.panelContent);
		if (list.getVisibility() == View.GONE) {
			list.measure(View.MeasureSpec.makeMeasureSpec(((View) list.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) list.getLayoutParams();
			params.topMargin = -list.getMeasuredHeight();
			list.setLayoutParams(params);
		}
	}
}
