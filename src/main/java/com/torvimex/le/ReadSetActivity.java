/*
 * Reading-settings popup whose first row shows the label of the saved position. Static helpers
 * store that position in the "data_saver" preferences and pass a chosen index to the listener held
 * by ListenerHolder.
 */
package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvimex.english.BaseActivity;
import com.torvimex.english.ListenerHolder;
import com.torvimex.english.adapter.SettingsAdapter;

public class ReadSetActivity extends BaseActivity implements View.OnClickListener {

    public static void launch(Context context){
		final Intent starter = new Intent(context,ReadSetActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
	}
	
	/**
	 * An index from 0 to 2 is what gets stored under fast_position. loadPosition defaults to 1,
	 * the second label.
	 */
	public static String[] positionOptions = new String[]{"左下方","右下方","  隐藏  "};
	String[] menuItems = new String[]{"右下角","调整","配置","清空"};
	
	/**
	 * Does nothing when ListenerHolder holds no listener; otherwise it forwards the index
	 * unchanged.
	 */
	public static void applyReadPosition(int index){
	    ListenerHolder manager = ListenerHolder.getInstance();
	    if(manager.listener != null){
	        manager.listener.onResult(index);
	    }
	}
	
	public static void savePosition(Context context, int pos){
	    SharedPreferences prefs = context.getSharedPreferences("data_saver", Context.MODE_PRIVATE);
	    // commit writes to storage before it returns.
	    prefs.edit().putInt("fast_position", pos).commit();
	}
	
	public static int loadPosition(Context context){
	    SharedPreferences prefs = context.getSharedPreferences("data_saver", Context.MODE_PRIVATE);
	    return prefs.getInt("fast_position", 1);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.closePop:
				finish();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_popup);
		
		// The stored position indexes positionOptions directly, so it must stay within 0..2 or
		// this throws ArrayIndexOutOfBoundsException. menuItems belongs to the instance, so
		// replacing its first label affects no other screen.
		menuItems[0] = positionOptions[ReadSetActivity.loadPosition(this)];
		SettingsAdapter adapter = new SettingsAdapter(this,menuItems);
		ListView list = (ListView)findViewById(R.id.popuplist);
		list.setAdapter(adapter);
		findViewById(R.id.closePop).setOnClickListener(this);
		((TextView)findViewById(R.id.menuTitle)).setText("阅读配置");
		hideLoading();
	}

}
