package com.umeng.xp.controller;

/**
 * 
 * 广告项的操作类型
 * OPEN 打开	DOWNLOAD 下载
 */
public enum ItemAction {
	/**
	 * Adding or reordering constants changes ordinal() for every constant after the change.
	 */
	OPEN, DOWNLOAD,BROWSE,PHONE
}
