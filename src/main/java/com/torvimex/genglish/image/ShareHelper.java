/*
 * Copies text to the clipboard and shares an image file, with text, through the system chooser.
 * One instance is kept, holding the Activity passed to the first getInstance call; later calls get
 * that same instance whatever Activity they pass.
 */
package com.torvimex.genglish.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.Toast;

import java.io.File;

public final class ShareHelper {

	static ShareHelper instance;

	private Activity activity;

	private ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public static ShareHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new ShareHelper(activity);
		}
		return instance;
	}

	/**
	 * 复制字
	 * 
	 * @param text
	 */
	public final void copyText(String text) {
		ClipboardManager c = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		c.setText(text);
		Toast.makeText(activity, "复制文字成功!", Toast.LENGTH_SHORT).show();
	}

	public final void shareImage(String text, String url) {
		System.out.println(url + ".." + text);
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		// url is treated as a local file path, and its file uri becomes the stream extra.
		i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(url)));
		i.putExtra(Intent.EXTRA_TEXT, text);
		i.putExtra(Intent.EXTRA_SUBJECT, "标题");
		i.setType("image/*");
		activity.startActivity(Intent.createChooser(i, "分享"));
	}
}
