/*
 * Builds GET URLs for the app server and turns its JSON replies into model lists or a yes/no
 * answer. Each call opens a new DefaultHttpClient, reads the whole body into one string, and
 * accepts the reply only when its rs_code field is the string "200". The page loaders map each
 * element of the data array to an Article, and the English loader maps each to an EnglishItem. No
 * method throws: any network or JSON error is printed and gives an empty list or false, so a
 * caller cannot tell a failure from an empty page.
 */
package com.torvimex.le.net;

import com.torvimex.le.model.Article;
import com.torvimex.le.model.EnglishItem;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerApi {
	/** The app server's base address: the setting genglish.url.app, by default the given host. */
	private static String base() {
		return System.getProperty("genglish.url.app", "http://api.example");
	}

	/**
	 * Asks the getlong endpoint for ten items after lastId on a fixed database, sending a null
	 * lastId as 0, and returns EnglishItem objects.
	 */
	public static List loadEnglishItems(String lastId) {
		String url = base() + "/app/getlong.php?dbname=web_english"
				+ "&appId="
				+ (lastId == null ? "0" : lastId)
				+ "&pageNum=10";
		return fetchEnglishItems(url);
	}

	/**
	 * A null pageNum becomes 20. lastId is appended as it is, so a null lastId is sent as the text
	 * null.
	 */
	public static List loadPage(String dbname, String lastId, String pageNum) {
		String url = base() + "/app/get.php?dbname=" + dbname
				+ "&pageid=" + lastId
				+ "&pageNum=" + (pageNum == null ? "20" : pageNum);
		return fetchItems(url);
	}

	/**
	 * Always asks for 20 items. des is sent as the text true or false, and a null page is sent as
	 * the text null.
	 */
	public static List loadPageOrdered(String dbname, String page, boolean des) {
		String url = base() + "/app/get.php?dbname=" + dbname
				+ "&pageid=" + page
				+ "&pageNum=" + 20
				+ "&order=" + des;
		return fetchItems(url);
	}

	/**
	 * Returns true only for a JSON reply whose rs_code is "200". A missing rs_code, any other
	 * code, or any exception gives false.
	 */
	public static boolean like(String dbname, String id) {
		HttpClient httpclient = new DefaultHttpClient();
		String url = base() + "/app/like.php?dbname=" + dbname + "&id=" + id;
		System.out.println(">>" + url);
		HttpGet request = new HttpGet(url);
		try {
			StringBuilder result = new StringBuilder();
			HttpResponse response = httpclient.execute(request);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = br.readLine();
			while (line != null) {
				result.append(line);
				line = br.readLine();
			}
			System.out.println("result>>" + result.toString());
			JSONObject object = new JSONObject(result.toString());
			if (object.has("rs_code")) {
				String code = object.getString("rs_code");
				if (code.equals("200")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Same request and reply handling as like, sent to the unlike endpoint.
	 */
	public static boolean unlike(String dbname, String id) {
		HttpClient httpclient = new DefaultHttpClient();
		String url = base() + "/app/unlike.php?dbname=" + dbname + "&id=" + id;
		System.out.println(">>" + url);
		HttpGet request = new HttpGet(url);
		try {
			StringBuilder result = new StringBuilder();
			HttpResponse response = httpclient.execute(request);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = br.readLine();
			while (line != null) {
				result.append(line);
				line = br.readLine();
			}
			System.out.println("result>>" + result.toString());
			JSONObject object = new JSONObject(result.toString());
			if (object.has("rs_code")) {
				String code = object.getString("rs_code");
				if (code.equals("200")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The returned list is never null. On a non-200 code it is empty. If an element fails to
	 * parse, the elements added before it stay in the list and the rest are dropped.
	 */
	private static List fetchItems(String url) {
		System.out.println(">>" + url);
		List list = new ArrayList();
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			StringBuilder result = new StringBuilder();
			HttpResponse response = httpclient.execute(request);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			// Lines are joined with no separator, which keeps JSON valid because a line break
			// between tokens is only whitespace.
			String line = br.readLine();
			while (line != null) {
				result.append(line);
				line = br.readLine();
			}
			System.out.println("result>>" + result.toString());
			JSONObject object = new JSONObject(result.toString());
			String rs_code = object.has("rs_code") ? object.getString("rs_code") : null;
			if (rs_code != null && rs_code.equals("200")) {
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					// Every key is required. getString or getInt throws on a missing field, and
					// the catch then ends the loop.
					JSONObject obj = array.getJSONObject(i);
					Article item = new Article();
					item.id = obj.getString("id");
					item.content = obj.getString("content");
					item.imgUrl = obj.getString("img_url");
					item.imgHeight = obj.getInt("img_height");
					item.imgWidth = obj.getInt("img_width");
					item.likeCount = obj.getInt("like_count");
					item.unlikeCount = obj.getInt("unlike_count");
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Null becomes "". Only these two entities are replaced, so "a&nbsp;b&#39;s" becomes "a b's".
	 */
	private static String cleanHtml(String str) {
		str = str == null ? "" : str;
		// replaceAll takes a regex, but neither pattern holds a metacharacter, so both match
		// literally.
		str = str.replaceAll("&nbsp;", " ").replaceAll("&#39;", "'");
		return str;
	}

	/**
	 * Same flow as fetchItems, but it builds EnglishItem objects, passes the text fields through
	 * cleanHtml and parses appId from a string.
	 */
	private static List fetchEnglishItems(String url) {
		System.out.println(">>" + url);
		List list = new ArrayList();
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet request = new HttpGet(url);
		try {
			StringBuilder result = new StringBuilder();
			HttpResponse response = httpclient.execute(request);
			BufferedReader br = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent()));
			String line = br.readLine();
			while (line != null) {
				result.append(line);
				line = br.readLine();
			}
			System.out.println("result>>" + result.toString());
			JSONObject object = new JSONObject(result.toString());
			String rs_code = object.has("rs_code") ? object.getString("rs_code") : null;
			if (rs_code != null && rs_code.equals("200")) {
				JSONArray array = object.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					EnglishItem item = new EnglishItem();
					// A non-numeric appId throws NumberFormatException, which ends the loop like
					// any other parse error and keeps the items already added.
					item.appId = Long.parseLong(obj.getString("appId"));
					item.time = cleanHtml(obj.getString("time"));
					item.title = cleanHtml(obj.getString("title"));
					item.url = cleanHtml(obj.getString("url"));
					item.imgUrl = cleanHtml(obj.getString("imgURL"));
					item.likeCount = obj.getInt("like_count");
					item.desc = cleanHtml(obj.getString("desc"));
					list.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
}
