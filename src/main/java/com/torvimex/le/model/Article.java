/*
 * Plain serializable record of one feed item; id is the paging cursor that OfflineService passes
 * back to ServerApi.loadPage.
 */
package com.torvimex.le.model;

import java.io.Serializable;

/**
 * One item of a channel feed, as get.php sends it and collect.db / offline_le.db keep it.
 */
public final class Article implements Serializable {
	public String id;
	public String content;
	public String imgUrl;
	public int likeCount;
	public int unlikeCount;
	public int imgHeight;
	public int imgWidth;
}
