/*
 * Holds one history entry: id, text, picture url and time, with the time kept as a Calendar in the
 * default time zone. formatDate renders that time as month, day and Chinese weekday name.
 */
package com.torvimex.genglish.model;

import java.util.Calendar;

public final class HistoryItem {
	
	String tid;

	String text;

	String picUrl;
	
	Calendar time;
	
	public final String getTid() {
		return tid;
	}
	/**
	 * Takes epoch milliseconds, as HistoryDao reads them from post_time.
	 */
	public final void setTime(long time) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(time);
		this.time = c;
	}
	
	public final void setTid(String tid) {
		this.tid = tid;
	}
	
	public final String getText() {
		return text;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	
	public final String getPicUrl() {
		return picUrl;
	}
	
	public final void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	
	public final Calendar getTime() {
		return time;
	}

	/**
	 * Ordered from Sunday so that it matches Calendar.DAY_OF_WEEK minus one.
	 */
	private static final String[] WEEKDAY_NAMES={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

	/**
	 * setTime must be called first. MONTH is zero-based, hence the + 1. DAY_OF_WEEK runs from 1
	 * for Sunday to 7 for Saturday, hence the - 1. For example, a Wednesday on 5 March gives 3月5日
	 * 星期三.
	 */
	public final String formatDate() {
		String dformat =
			(time.get(Calendar.MONTH) + 1) + "月" + time.get(Calendar.DAY_OF_MONTH) + "日  " +
			WEEKDAY_NAMES[(time.get(Calendar.DAY_OF_WEEK) - 1)];
		return dformat;
	}


}
