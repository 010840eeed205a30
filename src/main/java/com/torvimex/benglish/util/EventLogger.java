package com.torvimex.benglish.util;

import com.torvimex.benglish.EnglishApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reports an event with the number of items it concerns to the analytics service.
 */
public final class EventLogger {

	public static void log(String eventId, List items) {
		Map<String, String> attributes = new HashMap<String, String>();
		attributes.put("count", String.valueOf(items.size()));
		MobclickAgent.onEvent(EnglishApplication.context, eventId, attributes);
	}
}
