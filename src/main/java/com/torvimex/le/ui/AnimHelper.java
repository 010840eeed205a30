/*
 * Plays two short overlay animations on an Activity's content area. playFlyAnimation adds an icon
 * near a given view that drifts vertically while fading out. showToast adds a text banner that
 * slides in from the left, holds, slides back out, and then hides itself through
 * HideOnEndListener. Both cast the Context to Activity, so they need an Activity, and both convert
 * dp to pixels by multiplying by the display density.
 */
package com.torvimex.le.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvimex.benglish.R;

public final class AnimHelper {

	public static void playFlyAnimation(Context context, View parent, int resId) {
		float dp = context.getResources().getDisplayMetrics().density;
		int[] loc = { -1, -1 };
		// These are parent's screen coordinates, used as the absolute start and end offsets of the
		// translation.
		parent.getLocationOnScreen(loc);
		int x = loc[0];
		int y = loc[1];

		ImageView img = new ImageView(context);
		img.setBackgroundResource(resId);

		// A 40 dp square, which is 80 px at density 2.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int) (40 * dp),
				(int) (40 * dp));
		((Activity) context).addContentView(img, params);

		// With density 2, distance is 144 px and startY is 48 px, so the icon moves from y-48 to
		// y-192 for icon_like. Any other resource moves down by the same amount.
		int distance = resId == R.drawable.icon_like ? (int) (72 * dp)
				: (int) (-72 * dp);
		int startY = (int) (24 * dp);
		TranslateAnimation transAnim = new TranslateAnimation(x, x, y - startY,
				y - startY - distance);
		transAnim.setDuration(1300);
		AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(1300);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(transAnim);
		set.addAnimation(alphaAnim);
		// Keeps the final frame after the 1300 ms run, so the icon stays fully transparent at its
		// end position.
		set.setFillAfter(true);

		img.startAnimation(set);
	}

	public static void showToast(Context context, String text) {
		float dp = context.getResources().getDisplayMetrics().density;
		int margin = (int) (24 * dp);
		TextView toastView = new TextView(context);
		toastView.setText(text);
		toastView.setBackgroundResource(R.drawable.pop_tips_bg);
		toastView.setGravity(Gravity.CENTER);
		// Padding is in pixels: 4 px on three sides and 24 dp on the right, which is 48 px at
		// density 2.
		toastView.setPadding(4, 4, margin, 4);
		toastView.setTextSize(16);
		toastView.setTextColor(Color.parseColor("#ffffff"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		((Activity) context).addContentView(toastView, params);

		// Measures with unspecified size so the natural width is known before layout; that width
		// becomes the slide distance.
		toastView.measure(0, 0);
		// The vertical offset is 56 dp, which is 112 px at density 2, and both translations use
		// it.
		float top = 56 * context.getResources().getDisplayMetrics().density;
		int width = toastView.getMeasuredWidth();
		TranslateAnimation translateIn = new TranslateAnimation(0 - width, 0,
				top, top);
		TranslateAnimation translateOut = new TranslateAnimation(0, 0 - width,
				top, top);
		translateIn.setDuration(500);
		translateOut.setDuration(500);
		// Slide-in and fade-in take the first 500 ms. Slide-out and fade-out start at 2000 ms, so
		// the banner is gone at 2500 ms.
		translateOut.setStartOffset(2000);

		AlphaAnimation alphaIn = new AlphaAnimation(0.0F, 1.0F);
		AlphaAnimation alphaOut = new AlphaAnimation(1.0F, 0.0F);
		alphaIn.setDuration(500);
		alphaOut.setDuration(500);
		alphaOut.setStartOffset(2000);

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(translateOut);
		set.addAnimation(alphaOut);
		set.addAnimation(translateIn);
		set.addAnimation(alphaIn);
		set.setFillAfter(true);
		set.setAnimationListener(new HideOnEndListener(toastView));
		toastView.startAnimation(set);
	}
}
