/*
 * Posts or cancels one status-bar notification that opens LoadingActivity, and answers Wi-Fi state
 * broadcasts by starting WidgetService. The notification object sits in a static field, so each
 * showNotification call updates and reposts that same instance under the fixed id 2012, which
 * cancelNotification removes.
 */
package com.torvimex.genglish.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.torvimex.LoadingActivity;
import com.torvimex.genglish.R;
import com.torvimex.genglish.widget.WidgetService;

public class WifiReceiver extends BroadcastReceiver {

	/**
	 * Created on the first showNotification call and reused after that, so the icon, timestamp and
	 * auto-cancel flag are set only once.
	 */
	static Notification notification;

	public static void cancelNotification(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// This id must match the one used in showNotification, or the cancel misses that
		// notification.
		nm.cancel(2012);
	}

	public static void showNotification(Context ctx, String title, String ticker) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

		if (notification == null) {
			notification = new Notification(R.drawable.icon, ticker, System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
		}

		Intent intent = new Intent(ctx, LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With request code 0 and FLAG_UPDATE_CURRENT, repeated calls update the existing
		// PendingIntent instead of adding another one.
		PendingIntent activity = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(ctx, title, ticker, activity);

		nm.notify(2012, notification);
	}

	public WifiReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
			// WidgetService is started on every Wi-Fi state change, whatever the new state is.
			context.startService(new Intent(context, WidgetService.class));
			WifiManager mgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			switch (mgr.getWifiState()) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			}

		}
	}
}
