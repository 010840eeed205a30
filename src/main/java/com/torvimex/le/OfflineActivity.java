/*
 * Popup that lists every channel from ChannelManager through OfflineTaskAdapter under an
 * offline-download title. launch adds FLAG_ACTIVITY_NEW_TASK so that a context which is not an
 * activity can start it, and the close button finishes it.
 */
package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvimex.english.BaseActivity;
import com.torvimex.english.adapter.OfflineTaskAdapter;
import com.torvimex.le.util.ChannelManager;

public class OfflineActivity extends BaseActivity implements View.OnClickListener{
	
	public static void launch(Context context){
		final Intent starter = new Intent(context,OfflineActivity.class);
		starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(starter);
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
		
		OfflineTaskAdapter adapter = new OfflineTaskAdapter(this,ChannelManager.getInstance(this).getChannels());
		ListView list = (ListView)findViewById(R.id.popuplist);
		list.setAdapter(adapter);
		findViewById(R.id.closePop).setOnClickListener(this);
		((TextView)findViewById(R.id.menuTitle)).setText("离线下载");
		// The loading view is hidden right after the list is bound, because this method waits on
		// no data.
		hideLoading();
	}

}
