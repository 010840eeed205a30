/*
 * Records for each object whether it was praised, as a boolean in AppConfig keyed by the prefix
 * followed by the object's id. isPraised reads that flag and praise sets it.
 */
package com.torvimex.genglish.util;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.model.AppConfig;

/**
 * Remembers on this device which sentences were praised, so each is praised once.
 */
public class PraiseManager {
	private static final PraiseManager instance = new PraiseManager("praise_");
	private final String prefix;

	/**
	 * Package-private so that a subclass can pass its own key prefix.
	 */
	PraiseManager(String prefix) {
		this.prefix = prefix;
	}

	public static PraiseManager getInstance() {
		return instance;
	}

	/**
	 * An id with no stored flag reads as not praised.
	 */
	public boolean isPraised(AVObject object) {
		return AppConfig.getInstance().getBoolean(prefix + object.getObjectId(), false);
	}

	public void praise(AVObject object) {
		AppConfig.getInstance().putBoolean(prefix + object.getObjectId(), true);
	}
}
