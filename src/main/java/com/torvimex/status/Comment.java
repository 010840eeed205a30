/*
 * Holds one comment's fields as plain public strings, serializable and without any checks or
 * defaults of its own.
 */
package com.torvimex.status;

import java.io.Serializable;

/**
 * A comment on a status, as StatusParser reads it from the timeline API.
 */
public class Comment implements Serializable {
	public String id;
	public String text;
	public String createdAt;
	public String userId;
	public String profileImageUrl;
	public String userName;
	public String replyComment;
}
