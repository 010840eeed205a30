/*
 * Link-and-lookup helper for reading articles. loadArticle fetches a page on a new thread, passes
 * it through linkWords to wrap each English word in a SCHEME link, and shows the result on the UI
 * thread. lookUp fetches the dictionary's JSON answer for one word and turns it into a small page
 * with entry. It then shows that page in the popup. Both paths share fetch, which gives an empty
 * string on any failure.
 */
package com.torvimex.le.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.core.net.HttpHelper;
import com.core.ui.view.FlipWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an article with every English word made a link "word:WORD", and looks a tapped word up
 * in the dictionary (the setting genglish.url.youdao, by default Youdao's address).
 */
public final class WordHelper {
	public static final String SCHEME = "word:";
	/**
	 * A word starts with a letter and may go on with letters, apostrophes and hyphens. "don't" and
	 * "well-known" each count as one word, and "3rd" yields "rd".
	 */
	private static final Pattern WORD = Pattern.compile("[A-Za-z][A-Za-z'-]*");
	final Activity activity;

	public WordHelper(Activity activity) {
		this.activity = activity;
	}

	/** Fetches the page at url off the UI thread and shows it, words linked, in view. */
	public void loadArticle(final FlipWebView view, final String url) {
		new Thread() {
			@Override
			public void run() {
				final String html = linkWords(fetch(url));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The page's own address is the base URL, so its relative links and images
						// resolve against it.
						view.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
					}
				});
			}
		}.start();
	}

	/**
	 * Opens the dictionary entry of the word in the popup view: the dictionary's answer, fetched
	 * off the UI thread, shown as a page that the popup keeps in its back history.
	 */
	public static void lookUp(final WebView popup, final String word) throws java.io.UnsupportedEncodingException {
		// The word is URL-encoded, so "ice cream" becomes "ice+cream". Java always supports UTF-8,
		// so the declared exception does not arise here.
		final String url = System.getProperty("genglish.url.youdao", "http://fanyi.youdao.com")
				+ "/openapi.do?type=data&doctype=json&version=1.1&q=" + URLEncoder.encode(word, "UTF-8");
		new Thread() {
			@Override
			public void run() {
				final String html = entry(word, fetch(url));
				// post runs the load on the popup's UI thread.
				popup.post(new Runnable() {
					@Override
					public void run() {
						popup.loadDataWithBaseURL(url, html, "text/html", "utf-8", url);
					}
				});
			}
		}.start();
	}

	/** The word, its translation, phonetic and explanations, and its web meanings, as a page. */
	static String entry(String word, String json) {
		StringBuilder page = new StringBuilder("<html><body><h3>").append(TextUtils.htmlEncode(word)).append("</h3>");
		try {
			JSONObject answer = new JSONObject(json);
			// A missing errorCode reads as -1, so only an answer with errorCode 0 gets past. Any
			// other code returns a closed not-found page at once.
			if (answer.optInt("errorCode", -1) != 0) {
				return page.append("<p>查不到这个词</p></body></html>").toString();
			}
			// Every server string goes through htmlEncode, so it shows as text and not as markup.
			page.append("<p>").append(join(answer.optJSONArray("translation"), "；")).append("</p>");
			JSONObject basic = answer.optJSONObject("basic");
			if (basic != null) {
				page.append("<p>[基本词典] ").append(TextUtils.htmlEncode(basic.optString("us-phonetic"))).append("</p><p>")
						.append(join(basic.optJSONArray("explains"), "<br>")).append("</p>");
			}
			JSONArray web = answer.optJSONArray("web");
			for (int i = 0; web != null && i < web.length(); i++) {
				// The first web entry opens the section with its heading. Every entry then starts
				// on a new line as key: values.
				page.append(i == 0 ? "<p>[网络释义]" : "").append("<br>").append(TextUtils.htmlEncode(web.getJSONObject(i).optString("key")))
						.append(": ").append(join(web.getJSONObject(i).optJSONArray("value"), "，"));
			}
		} catch (JSONException e) {
			// Text that is not a JSON object lands here and shows the not-found line.
			page.append("<p>查不到这个词</p>");
		}
		return page.append("</body></html>").toString();
	}

	private static String join(JSONArray values, String separator) {
		StringBuilder text = new StringBuilder();
		// A null array gives an empty string. The separator goes only between items, so [a, b]
		// joined with "；" gives "a；b".
		for (int i = 0; values != null && i < values.length(); i++) {
			text.append(i > 0 ? separator : "").append(TextUtils.htmlEncode(values.optString(i)));
		}
		return text.toString();
	}

	static String fetch(String url) {
		try {
			// Any failure, from a malformed URL to a network error, is printed and returns an
			// empty string.
			return HttpHelper.read(new URL(url).openConnection().getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	static String linkWords(String html) {
		Document doc = Jsoup.parse(html);
		List<TextNode> texts = new ArrayList<TextNode>();
		// Text nodes are gathered first and replaced afterwards, so the tree is not changed while
		// it is being walked.
		collect(doc.body(), texts);
		for (TextNode text : texts) {
			String whole = text.getWholeText();
			Matcher m = WORD.matcher(whole);
			StringBuffer sb = new StringBuffer();
			int last = 0;
			while (m.find()) {
				// Text between matches is encoded again because the span below parses its content
				// as HTML. "Tom & Jerry" becomes links for Tom and Jerry around "&amp;".
				sb.append(TextUtils.htmlEncode(whole.substring(last, m.start())));
				String w = TextUtils.htmlEncode(m.group());
				// The link target is SCHEME plus the encoded word, such as href "word:apple".
				sb.append("<a href=\"" + SCHEME + w + "\">" + w + "</a>");
				last = m.end();
			}
			sb.append(TextUtils.htmlEncode(whole.substring(last)));
			Element span = new Element("span").html(sb.toString());
			// Each text node is swapped for one span holding the same text with its words linked.
			text.replaceWith(span);
		}
		return doc.outerHtml();
	}

	private static void collect(Node node, List<TextNode> into) {
		for (Node child : node.childNodes()) {
			if (child instanceof TextNode) {
				into.add((TextNode) child);
			} else if (!(child instanceof Element && ((Element) child).tagName().equals("a"))) {
				collect(child, into);
			}
		}
	}
}
