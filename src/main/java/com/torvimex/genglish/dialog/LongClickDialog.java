/*
 * Builds a long-press menu for a cloud object. Objects of any class other than "Sentence" get only
 * bookmark and collect entries. A "Sentence" gets open, read, copy, bookmark and collect entries
 * when text is empty. When text is given, it instead gets copy, read and translate entries that
 * act on that text. The listener classes keep a reference to this dialog and use its activity,
 * word, marks, text, handler and transView fields. Bookmarks are a list loaded from UserSession
 * under the class name plus "_mark", and MarkClickListener edits and saves that same list.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.CollectManager;
import com.torvimex.genglish.helper.SpeechManager;
import com.torvimex.genglish.model.UserSession;

import java.util.ArrayList;

public class LongClickDialog extends Dialog {
	Activity activity;
	AVObject word;
	ArrayList<AVObject> marks;
	String text;
	/**
	 * Created only for "Sentence" objects. TranslateCallback posts results through it, because
	 * OkHttp callbacks run off the main thread.
	 */
	Handler handler;
	/**
	 * Set only when free text is shown; the translate tasks write into it.
	 */
	TextView transView;

	private TextView markView;
	private TextView collectView;

	public LongClickDialog(Activity activity, AVObject word, String text) {
		super(activity);
		this.activity = activity;
		this.word = word;
		this.text = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	/**
	 * Searches the list in order and matches by objectId rather than object identity; it returns
	 * -1 when there is no match. For example, marks with ids [a, b] and a word with id b give 1.
	 */
	int indexOfWord(ArrayList<AVObject> marks) {
		for (int i = 0; i < marks.size(); i++) {
			if (marks.get(i).getObjectId().equals(word.getObjectId())) {
				return i;
			}
		}
		return -1;
	}

	private void setupMark(View layout) {
		markView = (TextView) layout.findViewById(R.id.mark);
		markView.setOnClickListener(new MarkClickListener(this));
		// Kept in a field so MarkClickListener changes and saves this same list, not a fresh copy.
		marks = UserSession.loadList(word.getClassName() + "_mark");
		if (indexOfWord(marks) < 0) {
			markView.setText("加入书签");
		} else {
			markView.setText("移出书签");
		}
	}

	private void setupCollect(View layout) {
		collectView = (TextView) layout.findViewById(R.id.collect);
		collectView.setOnClickListener(new CollectClickListener(this));
		if (CollectManager.getInstance().isFileCollected(word)) {
			collectView.setText("移出收藏");
		} else {
			collectView.setText("加入收藏");
		}
	}

	public void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (!word.getClassName().equals("Sentence")) {
			View layout = inflater.inflate(R.layout.dialog_longclick_s, null);
			setContentView(layout);
			setupMark(layout);
			setupCollect(layout);
		} else {
			View layout = inflater.inflate(R.layout.dialog_longclick, null);
			setContentView(layout);
			handler = new Handler();
			// Null or empty text selects the mode that acts on the object itself.
			if (TextUtils.isEmpty(text)) {
				layout.findViewById(R.id.text).setOnClickListener(
						new OpenWordClickListener(this));
				layout.findViewById(R.id.read).setOnClickListener(
						new SpeakWordClickListener(this));
				layout.findViewById(R.id.copy).setOnClickListener(
						new CopyWordClickListener(this));
				setupMark(layout);
				setupCollect(layout);
			} else {
				TextView textView = (TextView) layout.findViewById(R.id.text);
				TextView copyView = (TextView) layout.findViewById(R.id.copy);
				TextView readView = (TextView) layout.findViewById(R.id.read);
				textView.setText(text);
				copyView.setText("复制单词 " + text);
				readView.setText("朗读单词 " + text);
				// In this mode setupMark and setupCollect are not called, so marks stays null.
				layout.findViewById(R.id.mark).setVisibility(View.GONE);
				layout.findViewById(R.id.collect).setVisibility(View.GONE);
				layout.findViewById(R.id.text).setOnClickListener(
						new EmptyClickListener(this));
				layout.findViewById(R.id.read).setOnClickListener(
						new SpeakTextClickListener(this));
				layout.findViewById(R.id.copy).setOnClickListener(
						new CopyTextClickListener(this));
				transView = (TextView) layout.findViewById(R.id.trans);
				transView.setVisibility(View.VISIBLE);
				transView.setOnClickListener(new TranslateClickListener(this));
			}
		}

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Takes 60% of the screen width, truncated; for example, 1080 px gives 648 px.
		lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.6);
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
		dialogWindow.setAttributes(lp);
	}

	void speak(String text) {
		SpeechManager.getInstance().speak(text, null);
	}

	public void copyText(String text) {
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is labelled "text". A toast is shown on every call, and the dialog is not
		// dismissed here.
		cmb.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
	}
}
