/*
 * Drives EnglishDetailActivity under Robolectric against a page registered with LeTesting. open()
 * stores an article row, starts the activity with an EnglishItem extra, and waits until the
 * WebView has received HTML. The first test follows a word link into the dictionary popup, then
 * checks the font-size buttons and the share intent. The second test checks that escaped text in
 * the article comes out as written, with only its words wrapped as links. Loading is asynchronous
 * throughout, so until() is polled before each assertion that depends on it.
 */
package com.torvimex.english;

import static com.torvimex.le.LeTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.torvimex.genglish.R;
import com.torvimex.le.LeTesting;
import com.torvimex.le.model.EnglishItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnglishDetailActivityTest {
	@BeforeClass
	public static void soLoader() {
		// SoLoader must be switched to test mode before any activity is built, so nothing tries to
		// load native libraries on the JVM.
		com.facebook.soloader.SoLoader.setInTestMode();
	}

	/** Opens the article that the stand-in server holds under appId, once its page is shown. */
	private static EnglishDetailActivity open(String appId, String title, String html) throws Exception {
		EnglishItem item = new EnglishItem();
		item.title = title;
		// The url carries the same appId that put() registers on the next line, so the activity
		// fetches exactly this row.
		item.url = LeTesting.server() + "/app/page.php?appId=" + appId;
		LeTesting.put("web_english", "appId", appId, "title", title, "html", html);
		Intent start = new Intent(RuntimeEnvironment.getApplication(), EnglishDetailActivity.class).putExtra("model", item);
		final EnglishDetailActivity a = Robolectric.buildActivity(EnglishDetailActivity.class, start).setup().get();
		// The page arrives asynchronously, so open() returns only after data has reached the
		// WebView; callers can then read getLastLoadDataWithBaseURL() without waiting again.
		until(() -> shadowOf(a.webView).getLastLoadDataWithBaseURL() != null);
		return a;
	}

	/** The article with its words made taps into the dictionary popup; font sizes, share. */
	@Test
	public void readsWithDictionaryFontAndShare() throws Exception {
		final EnglishDetailActivity a = open("1", "Spring", "<p>Hello world</p>");
		EnglishItem item = a.entry;
		assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("<a href=\"word:Hello\">Hello</a>"));

		WebView popup = a.popupWebView;
		assertEquals(View.GONE, popup.getVisibility());
		// The route for "world" must be registered before the tap, since the popup's lookup is
		// answered from it. The assertions below expect the translation as a paragraph, the
		// explains joined by <br>, and no raw errorCode field in the HTML.
		stubserver.YoudaoRoutes.put("world", "{\"errorCode\":0,\"query\":\"world\",\"translation\":[\"世界\"],"
				+ "\"basic\":{\"us-phonetic\":\"wɝld\",\"explains\":[\"n. 世界\",\"n. 领域\"]}}");
		// Calling the WebViewClient directly stands in for tapping a word: link. The popup becomes
		// visible at once, while its HTML only arrives later and is waited for.
		shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "word:world");
		assertEquals(View.VISIBLE, popup.getVisibility());
		until(() -> shadowOf(popup).getLastLoadDataWithBaseURL() != null);
		String entry = shadowOf(popup).getLastLoadDataWithBaseURL().data;
		assertTrue(entry, entry.contains("<p>世界</p>") && entry.contains("n. 世界<br>n. 领域") && !entry.contains("errorCode"));
		// With the popup open, handleBack() hides the popup rather than leaving the activity.
		a.handleBack();
		assertEquals(View.GONE, popup.getVisibility());

		// Three clicks up end at 5 and one click down gives 4, so each click changes the
		// "font_size" value in the "detail" preferences by one and writes it straight away.
		a.findViewById(R.id.detail_fontsize_large).performClick();
		a.findViewById(R.id.detail_fontsize_large).performClick();
		a.findViewById(R.id.detail_fontsize_large).performClick();
		assertEquals(5, a.getSharedPreferences("detail", 0).getInt("font_size", -1));
		a.findViewById(R.id.detail_fontsize_small).performClick();
		assertEquals(4, a.getSharedPreferences("detail", 0).getInt("font_size", -1));

		a.findViewById(R.id.detail_share).performClick();
		Intent share = shadowOf(a.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text is the title, one space, then the item url, e.g. "Spring " followed by
		// the server url with appId=1.
		assertEquals("Spring " + item.url, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** Text that reads like markup or an entity stays as written; only its words become links. */
	@Test
	public void articleTextKeptAsWritten() throws Exception {
		// The HTML holds an escaped entity and an escaped comment. In the expected page,
		// "&amp;lt;" becomes "&amp;" plus a link on "lt" plus ";", and "&lt;!--" stays literal.
		// Words inside escaped text are linked, but the escapes are never turned back into markup.
		final EnglishDetailActivity a = open("2", "Signs", "<p>Write &amp;lt; for &lt;!-- a b --&gt;</p>");
		String page = shadowOf(a.webView).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("<a href=\"word:Write\">Write</a> &amp;<a href=\"word:lt\">lt</a>; <a href=\"word:for\">for</a> &lt;!-- <a href=\"word:a\">a</a>"));
	}
}
