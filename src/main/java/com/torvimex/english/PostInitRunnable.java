package com.torvimex.english;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.torvimex.le.nav.LoadGuard;

/**
 * Shows the feed's bottom bar when it is hidden and hides it when it is shown, then frees the guard.
 */
final class PostInitRunnable implements Runnable {
	final CenterActivity activity;

	PostInitRunnable(CenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		boolean show = !LoadGuard.isShown(activity.bottomBar);
		AlphaAnimation fade = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
		fade.setDuration(300);
		activity.bottomBar.startAnimation(fade);
		activity.bottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
		LoadGuard.busy = false;
	}
}
