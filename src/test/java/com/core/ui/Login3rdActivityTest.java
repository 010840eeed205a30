/*
 * Drives Login3rdActivity under Robolectric: the activity loads the authorization URL for the
 * intent's type into a WebView, and the test plays either the site's redirect or the back key. A
 * ShareCallback registered on the EventBus records what the activity posts into heard. Each test
 * then checks those messages, the AuthToken saved for that type, and that the activity finishes.
 * Every test registers the listener first and unregisters it at the end.
 */
package com.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.core.common.EventBus;
import com.core.common.ShareCallback;
import com.core.ui.account.AuthToken;
import com.core.util.web.UrlBuilder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Login3rdActivityTest {

	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/**
	 * Records, in order, "type:token" for each authorization and the bare text for each message;
	 * name fetches are ignored.
	 */
	final List<String> heard = new ArrayList<String>();
	final ShareCallback listener = new ShareCallback() {
		public void onAuthorized(int type, AuthToken token) {
			heard.add(type + ":" + token.getAccessToken());
		}

		public void onNameFetched(int type, String name) {
		}

		public void onMessage(String message) {
			heard.add(message);
		}
	};

	private Login3rdActivity open(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Login3rdActivity.class).putExtra("type", type);
		return Robolectric.buildActivity(Login3rdActivity.class, intent).setup().get();
	}

	private static WebView webView(Login3rdActivity activity) {
		// Reaches the WebView as the first child of the first child of the content frame, so it
		// breaks if the activity's view nesting changes.
		return (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void theSitesAnswerIsSavedAsTheAccountAndPosted() {
		EventBus.getInstance().register(listener);
		Login3rdActivity activity = open(3);
		WebView web = webView(activity);
		assertEquals(UrlBuilder.buildAuthUrl(3), shadowOf(web).getLastLoadedUrl());

		// The token arrives in the fragment after the redirect URI; the test expects it saved
		// under type 3 as tok3, still valid and bound, and posted as "3:tok3".
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				UrlBuilder.REDIRECT_URI + "#access_token=tok3&expires_in=3600&openid=9");

		AuthToken saved = new AuthToken(RuntimeEnvironment.getApplication(), 3);
		assertTrue(saved.isBound() && saved.isValid());
		assertEquals("tok3", saved.getAccessToken());
		assertEquals("[3:tok3]", heard.toString());
		assertTrue(activity.isFinishing());
		EventBus.getInstance().unregister(listener);
	}

	@Test
	public void backCancelsTheLogin() {
		EventBus.getInstance().register(listener);
		Login3rdActivity activity = open(0);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("[取消登陆]", heard.toString());
		assertTrue(activity.isFinishing());
		assertTrue(!new AuthToken(activity, 0).isBound());
		EventBus.getInstance().unregister(listener);
	}
}
