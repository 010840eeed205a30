/*
 * Typed getters and setters over one private SharedPreferences file named "setting", held in a
 * static singleton. Each setter writes a single key and commits at once, so the value is on disk
 * when it returns; each getter supplies its own default when the key is absent.
 */
package com.torvimex.genglish.main;

import android.content.Context;
import android.content.SharedPreferences;

public final class Preferences {
	private static Preferences instance;
	private SharedPreferences prefs;
	private Context context;

	/**
	 * The application context is kept rather than the caller's, so the singleton does not hold on
	 * to an activity.
	 */
	private Preferences(Context c) {
		context = c.getApplicationContext();
		prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * Only the first call's context is used; later calls return the same instance.
	 */
	public static Preferences getInstance(Context c) {
		if (instance == null) {
			instance = new Preferences(c);
		}
		return instance;
	}

	public final void setTtsRate(float rate) {
		// commit writes synchronously and returns whether the write succeeded; every setter here
		// drops that result.
		edit().putFloat("tts_rate", rate).commit();
	}

	public final float getTtsRate() {
		return prefs.getFloat("tts_rate", 1f);
	}

	public final void setTtsUsuk(boolean b) {
		edit().putBoolean("tts_usuk", b).commit();
	}

	public final boolean isTtsUsuk() {
		return prefs.getBoolean("tts_usuk", true);
	}

	public final void setTtsBoy(boolean boy) {
		edit().putBoolean("tts_boy", boy).commit();
	}

	public final boolean isTtsBoy() {
		return prefs.getBoolean("tts_boy", false);
	}

	public final void setTextSize(int textSize) {
		edit().putInt("textsize", textSize).commit();
	}

	public final int getTextSize() {
		// Default 18; SettingsPanel changes this value in steps of 2.
		return prefs.getInt("textsize", 18);
	}

	public final void setLight(boolean isLight) {
		edit().putBoolean("light", isLight).commit();
	}

	public final boolean isLight() {
		return prefs.getBoolean("light", true);
	}

	public final void setDefaultShare(int id) {
		edit().putInt("defaultshare", id).commit();
	}

	public final int getDefaultShare() {
		// Returns -1 when no id has been stored.
		return prefs.getInt("defaultshare", -1);
	}

	public final void setTtsOnOff(boolean isLight) {
		edit().putBoolean("tts_on_off", isLight).commit();
	}

	public final boolean isTtsOnOff() {
		return prefs.getBoolean("tts_on_off", true);
	}

	public final void setImageSet(boolean isImageSet) {
		edit().putBoolean("image_set", isImageSet).commit();
	}

	public final boolean isImageSet() {
		return prefs.getBoolean("image_set", true);
	}

	private SharedPreferences.Editor edit() {
		return prefs.edit();
	}

	public final void setTimestamp(String status) {
		edit().putString("timestamp2", status).commit();
	}

	/**
	 * "0" when nothing is stored; LoadThread passes this as the start of its timeline request and
	 * stores the last fetched status id back.
	 */
	public final String getTimestamp() {
		return prefs.getString("timestamp2", "0");
	}

	/**
	 * true until clearFirstOpen writes false; the key string is used as it stands.
	 */
	public final boolean isFirstOpen() {
		return prefs.getBoolean("first_ope2n", true);
	}

	public final void clearFirstOpen() {
		edit().putBoolean("first_ope2n", false).commit();
	}

	public final boolean isFirstCollect() {
		return prefs.getBoolean("first_collect", true);
	}

	public final void clearFirstCollect() {
		edit().putBoolean("first_collect", false).commit();
	}

	public final void setOfflinePosition(int pos) {
		edit().putInt("offline_position", pos).commit();
	}

	public final int getOfflinePosition() {
		// 0 when unset; the refresh handler writes 0 again after a reload finishes.
		return prefs.getInt("offline_position", 0);
	}

	public final long getLastReloadingTime() {
		// When never set this returns the current time, so an absent value reads as a reload that
		// just happened.
		return prefs.getLong("last_reloading_time", System.currentTimeMillis());
	}

	public final void setLastReloadingTime(long l) {
		edit().putLong("last_reloading_time", l).commit();
	}

	public final void setLastAppTime(long l) {
		edit().putLong("last_app_time", l).commit();
	}

	public final void setRecKey(String recKey) {
		edit().putString("rec_key", recKey).commit();
	}

	public final String getRecKey() {
		// The default is a JSON array literal whose objects carry name, info, icon, url and
		// packgename keys, the same keys PromotionInfo reads from a single object.
		return prefs
				.getString("rec_key",
						"[{\"name\":\"拜年短信\",\"info\":\"过年过节必备神器，海量高质短信资源！拜年短信收集大量精品短信内容,带给你每天的快乐心情；支持一键发送到短信、微信等。\",\"icon\":\"http://downloads.example/home/festival/images/icon.png\",\"url\":\"http://downloads.example/home/festival/festival.apk\",\"packgename\":\"com.season.festival\"},{\"name\":\"咪咪笑话\",\"info\":\"咪咪笑话收集大量笑话,带给你每天的快乐心情,应用支持离线下载，一键分享到新浪微博、腾讯微博、人人网、QQ空间、微信好友和微信朋友圈。想要滚滚而来的欢笑声,就来试试它吧!\",\"icon\":\"http://downloads.example/home/joke/images/icon.png\",\"url\":\"http://downloads.example/home/joke/joke.apk\",\"packgename\":\"com.season.joke\"},{\"name\":\"极乐\",\"info\":\"极乐是一款知名度非常高的生活娱乐应用，每日挖掘大量最具鉴赏价值的精品美女图片、笑话糗图和英语美文等资源让你每日过足眼瘾，并凭着出色的体验赢得众多用户的口碑和收藏。\",\"icon\":\"http://downloads.example/home/le/images/icon.png\",\"url\":\"http://downloads.example/home/le/le.apk\",\"packgename\":\"com.season.le\"},{\"name\":\"猥琐大叔\",\"info\":\"猥琐大叔精品推荐应用，性感中的经典，尽在不言中.应用精心收集最搞笑色色信息，很有内涵，你懂的！\",\"icon\":\"http://downloads.example/home/girl/images/icon.png\",\"url\":\"http://downloads.example/home/girl/girl.apk\",\"packgename\":\"com.season.gshow\"}]");
	}

}
