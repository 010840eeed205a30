/*
 * Home-screen widget provider that wires the widget's click targets and ties the lifetime of
 * WidgetService to whether any widget is placed. onUpdate builds one RemoteViews with three
 * PendingIntents: the subtitle opens GshowActivity, while the speak and right buttons send
 * broadcasts whose actions WidgetService registers a receiver for. onEnabled stores the enabled
 * flag before starting the service, so the service's onCreate reads true and keeps running;
 * onDisabled clears the flag and stops the service.
 */
package com.torvimex.genglish.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.torvimex.genglish.GshowActivity;
import com.torvimex.le.R;

public class TableWidget extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		final RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.app_widget_main);
		Intent intent;
		PendingIntent pendingIntent;
		
		//设置副标题点击事件 
		intent = new Intent(context, GshowActivity.class);
		intent.putExtra("from_widget", true);
		// The provider's context is not an activity, so the launch needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.subtitle, pendingIntent);
		
		//设置朗读按钮点击事件
		intent = new Intent("com.torvimex.speek");
		// Both broadcasts use request code 0 but differ by action, so they remain separate
		// PendingIntents.
		pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.btn_speek, pendingIntent);
		
		//设置右按钮点击事件
		intent = new Intent("com.torvimex.rightclick");
		pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.widget_right, pendingIntent);
		
		WidgetService.pushViews(context, views);
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		WidgetService.setEnabled(context);
		
		//初始化
		context.startService(new Intent(context, WidgetService.class));
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		WidgetService.setDisabled(context);
		
		context.stopService(new Intent(context, WidgetService.class));
	}

}
