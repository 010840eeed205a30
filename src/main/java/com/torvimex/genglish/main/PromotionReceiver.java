/*
 * Handles the "com.torvimex.popshow" broadcast set by PromotionScheduler and decides whether to
 * show the promotion dialog. It needs a live activity, a "recommend" config value, a "status"
 * value containing "on", a parsed package name, and that package not installed; each failed check
 * returns without showing anything.
 */
package com.torvimex.genglish.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvimex.genglish.iphonedialog.IosStyleDialog;
import com.torvimex.genglish.image.Logger;
import com.umeng.analytics.MobclickAgent;

final class PromotionReceiver extends BroadcastReceiver {
	final PromotionScheduler scheduler;

	PromotionReceiver(PromotionScheduler promotionScheduler) {
		scheduler = promotionScheduler;
	}

	public final void onReceive(Context ctx, Intent itn) {
		if (!itn.getAction().equals("com.torvimex.popshow")) {
			return;
		}
		if (scheduler.activity == null) {
			return;
		}
		// If recommendConfig is still null, both config values are fetched again here before the
		// checks.
		if (scheduler.recommendConfig == null) {
			scheduler.recommendConfig = MobclickAgent.getConfigParams(scheduler.activity, "recommend");
			scheduler.needPromotion = MobclickAgent.getConfigParams(scheduler.activity, "status").contains("on");
		}
		if (scheduler.recommendConfig == null) {
			return;
		}
		if (!scheduler.needPromotion) {
			return;
		}
		String str = scheduler.recommendConfig;
		PromotionInfo info = new PromotionInfo(str);
		Logger.log((new StringBuilder()).append(info.packageName).append(">>").toString());
		if (info.packageName == null) {
			return;
		}
		if (PromotionScheduler.isAppInstalled(scheduler.activity, info.packageName)) {
			return;
		}
		IosStyleDialog dialog = new IosStyleDialog(scheduler.activity);
		dialog.setTitleText(info.name);
		dialog.setMessageText(info.info);
		// The positive button opens the download through DownloadClickListener; the negative one
		// only dismisses.
		dialog.setPositiveButton("下载支持美文", new DownloadClickListener(scheduler, info));
		dialog.setNegativeButton("取消", new CancelClickListener(scheduler));
		dialog.show();
	}
}
