/*
 * Negative-button handler for the promotion dialog built in PromotionReceiver; a click only
 * dismisses the dialog and changes nothing else.
 */
package com.torvimex.genglish.main;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final PromotionScheduler scheduler;

	CancelClickListener(PromotionScheduler scheduler2) {
		scheduler = scheduler2;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
