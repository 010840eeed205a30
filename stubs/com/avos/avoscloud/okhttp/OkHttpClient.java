// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.OkHttpClient: hands each call on to okhttp 2.7.5.
package com.avos.avoscloud.okhttp;

public class OkHttpClient {
    final com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.request), request);
    }
}
