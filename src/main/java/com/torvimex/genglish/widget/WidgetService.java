/*
 * Background service behind the widget: it loads subtitle items, renders one of them with today's
 * date into the widget, and speaks text aloud. onCreate goes further only while the "enable" flag
 * in the "service" preferences is true; it then starts FetchPagesTask, registers
 * WidgetActionReceiver for the leftclick, rightclick and speek actions, and creates the
 * TextToSpeech engine. The static items list and currentIndex are shared with the static showPage,
 * which callers use without an instance. pushViews sends RemoteViews to every TableWidget instance
 * at once.
 */
package com.torvimex.genglish.widget;

import android.app.AlarmManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.torvimex.status.Status;
import com.torvimex.le.R;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WidgetService extends Service {
	/**
	 * showPage reads the static items and an index; a null list or an index outside it throws.
	 */
	public static int currentIndex = 0;
	
	/**
	 * 副标题数据列表
	 */
	public static ArrayList<Status> items;
	
	TextToSpeech tts;
	
	/**
	 * 拉取副标题任务
	 */
	private FetchPagesTask loadTask;
	
	private BroadcastReceiver receiver;
	
	private AlarmManager alarmManager;

	/**
	 * 星期
	 */
	private static final String[] weekNames = { "星期日", "星期一", "星期二", "星期三", "星期四",
			"星期五", "星期六" };

	Context appContext;
	
	/**
	 * 时间格式定义
	 */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"hh:mm:ss");

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		appContext = getApplicationContext();
		// If the widget was removed before the service started, the service stops at once and
		// registers nothing.
		boolean enabled = isEnabled(appContext);
		if (!enabled) {
			stopSelf();
		} else {
			alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			receiver = new WidgetActionReceiver(this);
			
			this.loadPages();
			
			// 注册广播
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.torvimex.leftclick");
			filter.addAction("com.torvimex.rightclick");
			filter.addAction("com.torvimex.speek");
			registerReceiver(receiver, filter);

			this.initTts();
		}
	}

	final void initTts() {
		if (tts == null) {
			// The engine is created once and is kept; TtsInitListener receives this service for
			// the asynchronous init result.
			tts = new TextToSpeech(this, new TtsInitListener(this));
		}
	}

	/**
	 * 朗读文本，没有TTS服务时提示并打开市场搜索
	 */
	void speak(Context context, String text) {
		initTts();
		if (tts != null) {
			tts.stop();
			// stop ends any current utterance, Html.fromHtml strips markup so tags are not read
			// aloud, and '~' characters are then removed; QUEUE_FLUSH drops any speech still
			// pending.
			String plain = "" + Html.fromHtml(text);
			tts.speak(plain.replaceAll("~", ""), TextToSpeech.QUEUE_FLUSH, null);
		} else {
			Toast.makeText(context, "抱歉，您的手机未安装TTS语音服务", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.google.tts")));
		}
	}

	/**
	 * 显示某一条信息
	 */
	static void showPage(Context context, int index) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.app_widget_main);

		Status item = items.get(index);

		Spanned subtitle = Html.fromHtml(toUtf8(item.content));
		views.setTextViewText(R.id.subtitle, subtitle);

		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0 and DAY_OF_WEEK from 1 (Sunday), hence the +1 and -1: a
		// Sunday in January gives month 1 and weekNames[0].
		String text = (calendar.get(Calendar.MONTH) + 1) + "月"
				+ calendar.get(Calendar.DAY_OF_MONTH) + "日  "
				+ weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		views.setTextViewText(R.id.date, text);
		WidgetService.pushViews(context, views);
	}

	public static void pushViews(Context context, RemoteViews views) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		if (appWidgetManager != null) {
			// A ComponentName for the provider class updates every placed instance of the widget
			// with the same views.
			appWidgetManager.updateAppWidget(new ComponentName(context, TableWidget.class), views);
		}
	}

	/**
	 * 读取副标题
	 */
	public final void loadPages() {
		loadTask = new FetchPagesTask(this);
		loadTask.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver exists only when onCreate found the flag true, so unregistering is tied to
		// the same check.
		if (isEnabled(appContext)) {
			unregisterReceiver(receiver);
		}
	}

	private static String toUtf8(String in) {
		try {
			in = new String(in.getBytes("UTF-8"), "UTF-8") + "";
		} catch (UnsupportedEncodingException e) {
		}
		return in;
	}
	
	public static void setEnabled(Context context){
		SharedPreferences prefs = context.getSharedPreferences("service", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("enable", true).commit();
	}
	
	public static void setDisabled(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("service", Context.MODE_PRIVATE);
		prefs.edit().putBoolean("enable", false).commit();
	}
	
	private static boolean isEnabled(Context context){
		SharedPreferences prefs = context.getSharedPreferences("service", Context.MODE_PRIVATE);
		return prefs.getBoolean("enable", false);
	}
}
