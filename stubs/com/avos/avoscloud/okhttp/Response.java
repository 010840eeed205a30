// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.Response: wraps okhttp 2.7.5's Response.
package com.avos.avoscloud.okhttp;

import com.squareup.okhttp.ResponseBody;

public class Response {
    private final com.squareup.okhttp.Response response;

    Response(com.squareup.okhttp.Response response) {
        this.response = response;
    }

    public int code() {
        return response.code();
    }

    public ResponseBody body() {
        return response.body();
    }
}
