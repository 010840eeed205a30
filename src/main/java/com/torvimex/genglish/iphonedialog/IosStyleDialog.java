package com.torvimex.genglish.iphonedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A title, a message and two buttons, shown over the activity.
 */
public final class IosStyleDialog {
	private final AlertDialog.Builder builder;

	public IosStyleDialog(Activity activity) {
		builder = new AlertDialog.Builder(activity);
	}

	public void setTitleText(String title) {
		builder.setTitle(title);
	}

	public void setMessageText(String message) {
		builder.setMessage(message);
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
	}

	public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
	}

	public void show() {
		builder.show();
	}
}
