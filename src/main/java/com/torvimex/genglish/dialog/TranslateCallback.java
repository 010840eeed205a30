/*
 * Parses the translation response for the text shown in LongClickDialog into one display string.
 * The string holds the translation, then a basic-dictionary block with the phonetic and its
 * explanations, then web meanings with each key followed by its values. OkHttp calls these methods
 * off the main thread, so the text is posted through the dialog's handler as a TranslateResultTask
 * or a TranslateFailedTask.
 */
package com.torvimex.genglish.dialog;

import com.avos.avoscloud.okhttp.Callback;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TranslateCallback implements Callback {

	final TranslateClickListener owner;

	TranslateCallback(TranslateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		// A network failure shows the failure text, just as a JSON error does.
		owner.owner.handler.post(new TranslateFailedTask(this));
	}

	@Override
	public void onResponse(Response response) throws IOException {
		// A null or non-200 response posts nothing, so the loading text stays. A JSON error posts
		// the failure task.
		if (response != null && response.code() == 200) {
			try {
				// Reads the whole body as a string; an IOException here propagates out of
				// onResponse.
				String result = response.body().string();
				JSONObject jsonObject = new JSONObject(result);
				StringBuffer sb = new StringBuffer();
				// Expects "translation", "basic" with "us-phonetic" and "explains", and "web". A
				// missing key throws JSONException and the failure task is posted.
				sb.append("" + jsonObject.getString("translation"));
				sb.append("\n");
				sb.append("[基本词典]");
				sb.append("\n");
				sb.append(jsonObject.getJSONObject("basic").getString(
						"us-phonetic"));
				JSONArray explains = jsonObject.getJSONObject("basic")
						.getJSONArray("explains");
				for (int i = 0; i < explains.length(); i++) {
					sb.append("\n");
					sb.append(explains.get(i));
				}
				sb.append("\n");
				sb.append("\n");
				sb.append("[网络释义]");
				// Each web entry is added as a newline, its key, another newline, then each value
				// followed by a comma. For example, key k with values [a, b] adds "\nk\na,b,",
				// keeping the trailing comma.
				JSONArray webs = jsonObject.getJSONArray("web");
				for (int i = 0; i < webs.length(); i++) {
					sb.append("\n");
					JSONObject item = (JSONObject) webs.get(i);
					sb.append(item.getString("key"));
					sb.append("\n");
					JSONArray web_explains = item.getJSONArray("value");
					for (int j = 0; j < web_explains.length(); j++) {
						sb.append(web_explains.get(j));
						sb.append(",");
					}
				}
				owner.owner.handler.post(new TranslateResultTask(this, sb));
			} catch (JSONException e) {
				e.printStackTrace();
				owner.owner.handler.post(new TranslateFailedTask(this));
			}
		}
	}
}
