/*
 * Plain serializable record of one long article; ArticleLoadMoreTask pages by the last item's
 * appId.
 */
package com.torvimex.le.model;

import java.io.Serializable;

/**
 * One long article, as getlong.php sends it and englishs.db keeps it.
 */
public final class EnglishItem implements Serializable {
	public long appId;
	public String title;
	public String desc;
	public String imgUrl;
	public String time;
	public String url;
	public int likeCount;
}
