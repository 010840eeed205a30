/*
 * Singleton PraiseManager for comments. The comment_praise_ prefix keeps its keys apart from the
 * sentence keys in the same AppConfig store.
 */
package com.torvimex.genglish.util;

/**
 * Remembers on this device which comments were praised, so each is praised once.
 */
public class CommentPraiseManager extends PraiseManager {
	private static final CommentPraiseManager instance = new CommentPraiseManager();

	CommentPraiseManager() {
		super("comment_praise_");
	}

	public static CommentPraiseManager getInstance() {
		return instance;
	}
}
