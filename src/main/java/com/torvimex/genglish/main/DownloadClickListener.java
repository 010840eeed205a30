/*
 * Positive-button handler for the promotion dialog: it shows a short toast, asks the system to
 * open the promotion's url through an ACTION_VIEW intent, then dismisses the dialog.
 */
package com.torvimex.genglish.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class DownloadClickListener implements DialogInterface.OnClickListener {
	final PromotionScheduler scheduler;
	private final PromotionInfo promotion;

	DownloadClickListener(PromotionScheduler scheduler2, PromotionInfo promotion2) {
		scheduler = scheduler2;
		promotion = promotion2;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		Toast.makeText(scheduler.activity, "马上为您下载，谢谢你的支持哦~", Toast.LENGTH_SHORT).show();
		Uri uri = Uri.parse(promotion.url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// NEW_TASK lets the view intent start its target in a separate task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		scheduler.activity.startActivity(intent);
		dialogInterface.dismiss();
	}
}
