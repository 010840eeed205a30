/*
 * Shows bookmarked objects in a RecyclerView that uses a vertical LinearLayoutManager and a
 * MarkRecyclerViewAdapter. The adapter receives the marks list and the listener that were passed
 * in. The dialog sizes its window relative to the screen and shows a hint toast each time its view
 * is built.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.R;
import com.torvimex.genglish.adapter.ItemActions;
import com.torvimex.genglish.adapter.MarkRecyclerViewAdapter;

import java.util.ArrayList;

public class MarkListDialog extends Dialog {
	private Activity activity;
	private ArrayList<AVObject> marks;
	private ItemActions.ItemActionListener listener;

	public MarkListDialog(Activity activity, ArrayList<AVObject> marks,
			ItemActions.ItemActionListener listener) {
		super(activity);
		this.activity = activity;
		this.marks = marks;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before initView, because initView calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	public void initView() {
		View layout = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_marklist, null);
		RecyclerView recyclerView = (RecyclerView) layout
				.findViewById(R.id.list);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter is handed the same list reference the caller passed in.
		recyclerView.setAdapter(new MarkRecyclerViewAdapter(marks, listener));
		setContentView(layout);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		lp.width = (int) (dm.widthPixels * 0.8);
		// 80% of the width and 75% of the height, truncated; for example, 1080x1920 gives
		// 864x1440.
		lp.height = (int) (dm.heightPixels * 0.75);
		dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
		dialogWindow.setAttributes(lp);
		// Runs from onCreate, so the hint appears each time the dialog is created.
		Toast.makeText(getContext(), "点击跳转到书签", Toast.LENGTH_SHORT).show();
	}
}
