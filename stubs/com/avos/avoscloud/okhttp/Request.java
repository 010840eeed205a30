// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.Request: wraps okhttp 2.7.5's Request.
package com.avos.avoscloud.okhttp;

import com.squareup.okhttp.RequestBody;

public class Request {
    final com.squareup.okhttp.Request request;

    Request(com.squareup.okhttp.Request request) {
        this.request = request;
    }

    public static class Builder {
        private final com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
