/*
 * Covers the smaller le screens. ImageViewActivity fetches and shows a picture and saves it.
 * ShareActivity posts to bound sites and sends unbound ones to sign-in. OfflineActivity downloads
 * a channel into offline_le.db through OfflineService. ReadSetActivity and UserSetActivity handle
 * side-bar position, brightness and the accounts list, including an account signed in through
 * Login3rdActivity's WebView redirect.
 */
package com.torvimex.le;

import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.core.ui.Login3rdActivity;
import com.core.util.web.UrlBuilder;
import com.torvimex.le.database.OfflineDao;
import com.torvimex.le.model.Article;
import com.torvimex.le.service.OfflineService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@BeforeClass
	public static void soLoader() {
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/**
	 * Returns the class name of the next activity the application recorded as started, or null
	 * when none is left.
	 */
	private static String nextStarted() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return i == null ? null : i.getComponent().getClassName();
	}

	/** The viewer fetches the picture, shows it as a GIF drawable and saves it as a JPEG. */
	@Test
	public void imageViewerShowsAndSaves() throws Exception {
		// Writes the given bytes to a temporary .gif file, whose file URI becomes the viewer's
		// "status" extra.
		File gif = File.createTempFile("pic", ".gif");
		try (FileOutputStream out = new FileOutputStream(gif)) {
			out.write(new BigInteger("47494638396101000100800000000000ffffff21f90401000000002c00000000010001000002024401003b", 16).toByteArray());
		}
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ImageViewActivity.class).putExtra("status", gif.toURI().toString());
		final ImageViewActivity a = Robolectric.buildActivity(ImageViewActivity.class, start).setup().get();
		// Waits until the drawable is decoded and also set on the image view.
		until(() -> a.gifDrawable != null && a.imageView.getDrawable() == a.gifDrawable);
		// External storage is reported as mounted before the save is requested.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		a.findViewById(R.id.shareLayout).performClick();
		// savedPath is only set once the save has finished.
		until(() -> a.imageSaver.savedPath != null);
		assertTrue(new File(a.imageSaver.savedPath).length() > 0);
	}

	/** The text goes to each bound, checked site; an unbound site opens its sign-in. */
	@Test
	public void shareToBoundSiteAndSignIn() throws Exception {
		LeTesting.server();
		// A token saved for account type 1 makes the site at checkbox index 1 start checked.
		com.core.ui.account.AuthToken tencent = new com.core.ui.account.AuthToken(RuntimeEnvironment.getApplication(), 1);
		tencent.setToken("access_token=t1&openid=o1&expires_in=3600");
		tencent.save();
		Article article = new Article();
		article.content = "hello";
		article.imgUrl = "file:///none";
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("status", article);
		ShareActivity a = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
		assertEquals("hello", a.editText.getText().toString());
		assertTrue(a.checkBoxes[1].isChecked());
		a.editText.setText("hello there");
		a.findViewById(R.id.shareBtn).performClick();
		// The share reaches the server route for that site, carrying the edited text.
		until(() -> stubserver.SocialRoutes.shares("tencent").size() == 1);
		assertEquals("hello there", stubserver.SocialRoutes.shares("tencent").get(0).get("text"));
		// Clicking shareTarget1 starts Login3rdActivity.
		a.findViewById(R.id.shareTarget1).performClick();
		assertEquals(Login3rdActivity.class.getName(), nextStarted());
	}

	/** A channel downloaded for offline reading lands in offline_le.db. */
	@Test
	public void offlineDownloadFillsCache() throws Exception {
		LeTesting.server();
		LeTesting.feed("quote", 30);
		final OfflineActivity a = Robolectric.buildActivity(OfflineActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.popuplist);
		// Five channel rows, and row 4 is the one downloaded here.
		assertEquals(5, list.getAdapter().getCount());
		final View row = list.getAdapter().getView(4, null, list);
		row.findViewById(R.id.tv_set_value).performClick();
		// OfflineService is created by hand, since Robolectric does not run a service from a
		// startService intent.
		Robolectric.buildService(OfflineService.class).create();
		// The row's value reads "完成" (done) once the download ends.
		until(() -> "完成".equals(((TextView) row.findViewById(R.id.tv_set_value)).getText().toString()));
		OfflineDao dao = new OfflineDao(a);
		dao.open();
		// Rows are stored under type 4, the same number as the row position, and all 30 articles
		// of the feed are present.
		assertEquals(30, dao.loadByType(4).size());
		dao.close();
	}

	/** Reading settings: side-bar position kept, brightness set, accounts opened; accounts list, one signed in by name. */
	@Test
	public void readAndAccountSettings() throws Exception {
		ReadSetActivity a = Robolectric.buildActivity(ReadSetActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.popuplist);
		assertEquals(4, list.getAdapter().getCount());
		TextView side = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_set_value);
		side.performClick();
		// Popup row 2 picks position option 2, which is both stored and shown as the row's value.
		LeTesting.popup(2);
		assertEquals(2, ReadSetActivity.loadPosition(a));
		assertEquals(ReadSetActivity.positionOptions[2], side.getText().toString());
		list.getAdapter().getView(1, null, list).findViewById(R.id.tv_set_value).performClick();
		LeTesting.popup(2);
		// Brightness option 2 sets the window brightness to 80/255, checked to within 0.01.
		assertEquals(80 / 255f, a.getWindow().getAttributes().screenBrightness, 0.01f);
		list.getAdapter().getView(2, null, list).findViewById(R.id.tv_set_value).performClick();
		assertEquals(UserSetActivity.class.getName(), nextStarted());

		UserSetActivity u = Robolectric.buildActivity(UserSetActivity.class).setup().get();
		ListView accounts = (ListView) u.findViewById(R.id.popuplist);
		assertEquals(4, accounts.getAdapter().getCount());
		TextView login = (TextView) accounts.getAdapter().getView(1, null, accounts).findViewById(R.id.tv_set_value);
		// "登录" (sign in) shows because no account is signed in at row 1 yet.
		assertEquals("登录", login.getText().toString());
		login.performClick();
		Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Login3rdActivity.class.getName(), signIn.getComponent().getClassName());

		// the site signs the account in; its name, put to the site, replaces the account's id in the list
		LeTesting.name("/api/user/info", "t42", "Reader Forty-two");
		Login3rdActivity site = Robolectric.buildActivity(Login3rdActivity.class, signIn).setup().get();
		// The sign-in WebView is the first child of the first child of the content view.
		WebView web = (WebView) ((ViewGroup) ((ViewGroup) site.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		// Hands the client a redirect to UrlBuilder.REDIRECT_URI whose fragment carries token t42,
		// as the site would after sign-in.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlBuilder.REDIRECT_URI + "#access_token=t42&expires_in=3600&openid=42");
		// Row 1's title changes to the name registered for token t42, read again from the adapter
		// on every poll.
		until(() -> "Reader Forty-two".equals(((TextView) accounts.getAdapter().getView(1, null, accounts).findViewById(R.id.tv_title)).getText().toString()));
	}
}
