/*
 * Account popup that shows a LoginAdapter list with a close button. When the screen is destroyed,
 * the adapter is taken off EventBus.
 */
package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.core.common.EventBus;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.adapter.LoginAdapter;

public class UserSetActivity extends BaseActivity implements View.OnClickListener {
	
	LoginAdapter adapter;

    public static void launch(Context context){
		final Intent starter = new Intent(context,UserSetActivity.class);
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
		
		adapter = new LoginAdapter(this);
		ListView list = (ListView)findViewById(R.id.popuplist);
		list.setAdapter(adapter);
		findViewById(R.id.closePop).setOnClickListener(this);
		hideLoading();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreate has created the adapter.
        // Unregistering means the adapter gets no bus events once the screen is gone.
        if(adapter != null){
            EventBus.getInstance().unregister(adapter);
        }
    }
}
