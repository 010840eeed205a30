/*
 * Request whose URL is built from a parameter map and a base URL supplied through setBaseUrl.
 * toJson always returns null, so only the URL form carries the parameters.
 */
package com.umeng.xp.net;

import com.umeng.common.net.BaseRequest;
import com.umeng.common.util.UrlHelper;

import java.util.Map;

import org.json.JSONObject;

public class XpRequest extends BaseRequest {

    private Map params;
    
    public XpRequest(Map params) {
        super("");
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        return null;
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public String toUrl() {
        // UrlHelper.buildUrl joins params onto the current baseUrl.
        return UrlHelper.buildUrl(params, baseUrl).toString();
    }

    @Override
    public String getMethod() {
        return DEFAULT_METHOD;
    }
    

}
