/*
 * Sends the dialog's text as a form POST to a translation endpoint and shows a loading label until
 * TranslateCallback replaces it. The base URL comes from the system property
 * "genglish.url.youdao", with a built-in default, and "/openapi.do" is appended to it. The form
 * asks for JSON output.
 */
package com.torvimex.genglish.dialog;

import android.view.View;

import com.avos.avoscloud.okhttp.FormEncodingBuilder;
import com.avos.avoscloud.okhttp.OkHttpClient;
import com.avos.avoscloud.okhttp.Request;

class TranslateClickListener implements View.OnClickListener {

	final LongClickDialog owner;

	TranslateClickListener(LongClickDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// A new client is built on every click.
		OkHttpClient client = new OkHttpClient();
		FormEncodingBuilder builder = new FormEncodingBuilder();
		builder.add("keyfrom", "YOUR_YOUDAO_KEYFROM");
		builder.add("key", "YOUR_YOUDAO_API_KEY");
		builder.add("type", "data");
		builder.add("doctype", "json");
		builder.add("version", "1.1");
		builder.add("q", owner.text);
		Request request = new Request.Builder()
				.url(System.getProperty("genglish.url.youdao", "http://fanyi.youdao.com") + "/openapi.do")
				.post(builder.build()).build();
		owner.transView.setText("查找翻译中...");
		client.newCall(request).enqueue(new TranslateCallback(this));
	}
}
