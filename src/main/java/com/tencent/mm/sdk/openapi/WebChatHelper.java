package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.torvimex.genglish.EnglishApplication;

/**
 * The app's WeChat sharing, through the api that the application registers: text to a chat
 * (share type 0) or to the timeline (1), and opening WeChat to follow the account.
 */
public final class WebChatHelper {
	private static WebChatHelper instance;
	private final Context context;
	private int shareType = 0;

	private WebChatHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	public static WebChatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new WebChatHelper(context);
		}
		return instance;
	}

	public void setShareType(int type) {
		shareType = type;
	}

	private boolean installed() {
		if (!EnglishApplication.wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "微信未安装", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	public void doShareText(String text) {
		if (!installed()) {
			return;
		}
		WXTextObject textObj = new WXTextObject();
		textObj.text = text;
		WXMediaMessage msg = new WXMediaMessage(textObj);
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		EnglishApplication.wxApi.sendReq(req);
	}

	public void fanUs() {
		if (installed()) {
			EnglishApplication.wxApi.openWXApp();
		}
	}
}
