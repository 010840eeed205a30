/*
 * Holds a channel's display title and its url, which the tasks pass to ServerApi as the dbname.
 */
package com.torvimex.le.model;

public final class Channel {
	public String title;
	public String url;
	
	public Channel() {
	}
	
	public Channel(String title, String url) {
		this.title = title;
		this.url = url;
	}
}
