/*
 * Callback that receives a response either as a Response object or as a string map.
 */
package com.umeng.xp.controller;

import com.umeng.common.net.Response;

import java.util.Map;

public interface OnResponseListener {
	public void onResponse(Response response);
	
	public void onResponseMap(Map<String,String> response);
}
