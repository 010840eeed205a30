/*
 * Activity that opens the third-party login page and then starts a KeyCheckThread that holds a
 * reference to this activity.
 */
package com.torvimex.genglish;

import android.os.Bundle;

import com.core.ui.Login3rdActivity;

public class GetKeyActivity extends BaseActivity {
	private String authQuery = "access_token=YOUR_ACCESS_TOKEN&expires_in=8035200&openid=YOUR_OPENID&openkey=YOUR_OPENKEY&refresh_token=YOUR_REFRESH_TOKEN&state=&name=sampleuser&nick=sampleuser";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The login page opens before the login thread starts.
		Login3rdActivity.start(getApplicationContext(), 0);
		
		// The thread gets this activity, so it can use its context and helpers while it runs.
		Thread t = new KeyCheckThread(this);
		t.start();
	}
}
