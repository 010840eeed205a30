/*
 * Handles the widget's three broadcast actions on the static WidgetService state. Left click steps
 * back one article, right click steps forward and fetches more at the end, and speak reads the
 * current article aloud through TTS. Any action that arrives with no items loaded calls
 * service.loadPages instead.
 */
package com.torvimex.genglish.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.widget.Toast;

import com.torvimex.status.Status;

/**
 * Widget动作接收器
 *
 */
final class WidgetActionReceiver extends BroadcastReceiver {
	
	final WidgetService service;
	
	WidgetActionReceiver(final WidgetService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(final Context context, final Intent intent) {
		System.out.println(intent.getAction());
		if ("com.torvimex.leftclick".equals(intent.getAction())) {
			if (WidgetService.items == null 
					|| WidgetService.items.size() == 0) {
				service.loadPages();
				return;
			}
			// On the first article only a toast is shown and the index stays at 0.
			if (WidgetService.currentIndex == 0) {
				//第1页
				Toast.makeText(context, "这是第一篇哦~", Toast.LENGTH_SHORT).show();
				return;
			}
			//显示上个页面
			WidgetService.currentIndex --;
			WidgetService.showPage(service.appContext, WidgetService.currentIndex);
		}else if ("com.torvimex.rightclick".equals(intent.getAction())) {
			if (WidgetService.items == null 
					|| WidgetService.items.size() == 0) {
				service.loadPages();
				return;
			}
			// The index moves only while it is below size. Past the end it stays at size, so after the
			// next fetch appends, showPage shows the first new article. For example, with 20 items
			// the index is 20, and item 20 is shown once more arrive.
			final boolean atEnd = WidgetService.currentIndex >= WidgetService.items.size();
			if (!atEnd) {
				WidgetService.currentIndex ++;
			}
			if (WidgetService.currentIndex >= WidgetService.items.size()) {
				//最后一页
				Toast.makeText(context, "最后一篇哦~请稍等", Toast.LENGTH_SHORT).show();
				// Only the press that reaches the end starts a fetch, so further presses at the
				// end do not start more.
				if (!atEnd) {
					service.loadPages();
				}
				return;
			}
			//显示下个页面
			WidgetService.showPage(service.appContext, WidgetService.currentIndex);
		}else if ("com.torvimex.speek".equals(intent.getAction())) {
			if (WidgetService.items == null 
					|| WidgetService.items.size() == 0) {
				service.loadPages();
				return;
			}
			// After right click passes the end, the index equals the size, and speak does nothing.
			if (WidgetService.currentIndex >= WidgetService.items.size()) {
				return;
			}
			//当前文章，朗读
			String spannable = ((Status) WidgetService.items.get(WidgetService.currentIndex)).content.toString();
			// initTts is called on each press. If tts is still null afterwards, the user is sent
			// to a store search for a TTS engine.
			service.initTts();
			if (service.tts != null) {
				service.tts.stop();
				// Html.fromHtml strips the markup, and "~" is then removed so it is not spoken.
				// QUEUE_FLUSH drops anything still queued.
				CharSequence cs = Html.fromHtml(spannable + "");
				//去掉～
				spannable = cs.toString();
				spannable = spannable.replaceAll("~", "");
				service.tts.speak(spannable, TextToSpeech.QUEUE_FLUSH,  null);
			}else {
				Toast.makeText(context, "抱歉，您的手机未安装TTS语音服务", Toast.LENGTH_SHORT).show();
				//去安装
	    		Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=com.google.tts"));
	    		intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		service.startActivity(intent2);
			}
		}
	}

}
