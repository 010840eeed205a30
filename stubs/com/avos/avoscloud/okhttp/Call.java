// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.Call: enqueues the call on okhttp 2.7.5.
package com.avos.avoscloud.okhttp;

import java.io.IOException;

public class Call {
    private final com.squareup.okhttp.Call call;
    private final Request request;

    Call(com.squareup.okhttp.Call call, Request request) {
        this.call = call;
        this.request = request;
    }

    public void enqueue(final Callback callback) {
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(com.squareup.okhttp.Request r, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(com.squareup.okhttp.Response response) throws IOException {
                callback.onResponse(new Response(response));
            }
        });
    }
}
