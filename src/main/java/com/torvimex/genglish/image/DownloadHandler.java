/*
 * Turns download messages into DownloadListener calls on the thread whose Looper this handler was
 * created on. Each message carries a map with "type" and "percent". The type selects onStart,
 * onFinish, onProgress or onError, and any other type is ignored. The listener is read from the
 * manager when the message is handled, and no call is made while it is null.
 */
package com.torvimex.genglish.image;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

final class DownloadHandler extends Handler {

	final DownloadManager manager;
	
	public static final int TYPE_START = 1;//开始
	public static final int TYPE_FINISH = 3;//完成
	public static final int TYPE_PROGRESS = 4;//进度
	public static final int TYPE_ERROR = 5;//错误
	
	DownloadHandler(DownloadManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		@SuppressWarnings("unchecked")
		Map<String, Integer> info = (HashMap<String, Integer>) msg.obj;
		// Both keys must be present, because unboxing a missing value throws.
		int msgid = info.get("percent");
		int type = info.get("type");
		switch (type) {
		case TYPE_START:
			if (manager.listener != null) {
				manager.listener.onStart();
			}
			break;
		case TYPE_FINISH:
			if (manager.listener != null) {
				manager.listener.onFinish();
			}
			break;
		case TYPE_PROGRESS:
			if (manager.listener != null) {
				manager.listener.onProgress(msgid);
			}
			break;
		case TYPE_ERROR:
			if (manager.listener != null) {
				manager.listener.onError();
			}
			break;
		default:
			break;
		}
	}
	
}
