/*
 * CheckedTextView that attaches a ClickListener built around itself. The one- and two-argument
 * constructors chain into the three-argument one, so every instance gets the listener however it
 * is created.
 */
package com.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class ClickableCheckedTextView extends CheckedTextView {

	public ClickableCheckedTextView(Context context){
		this(context, null);
	}

	public ClickableCheckedTextView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	CheckedStateListener listener;

	public ClickableCheckedTextView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		setOnClickListener(new ClickListener(this));
	}
}
