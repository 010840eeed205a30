package com.torvimex.le.helper;

import android.app.Activity;
import android.webkit.WebView;

import com.core.net.HttpHelper;
import com.core.ui.view.FlipWebView;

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
						view.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
					}
				});
			}
		}.start();
	}

	/** Opens the dictionary entry of the word in the popup view. */
	public static void lookUp(WebView popup, String word) throws java.io.UnsupportedEncodingException {
		popup.loadUrl(System.getProperty("genglish.url.youdao", "http://fanyi.youdao.com")
				+ "/openapi.do?type=data&doctype=json&version=1.1&q=" + URLEncoder.encode(word, "UTF-8"));
	}

	static String fetch(String url) {
		try {
			return HttpHelper.read(new URL(url).openConnection().getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	static String linkWords(String html) {
		Document doc = Jsoup.parse(html);
		List<TextNode> texts = new ArrayList<TextNode>();
		collect(doc.body(), texts);
		for (TextNode text : texts) {
			Matcher m = WORD.matcher(text.getWholeText());
			StringBuffer sb = new StringBuffer();
			while (m.find()) {
				m.appendReplacement(sb, "<a href=\"" + SCHEME + m.group() + "\">" + m.group() + "</a>");
			}
			m.appendTail(sb);
			Element span = new Element("span").html(sb.toString());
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
