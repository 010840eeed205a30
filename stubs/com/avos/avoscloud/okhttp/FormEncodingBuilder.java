// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.FormEncodingBuilder: builds okhttp 2.7.5's form body.
package com.avos.avoscloud.okhttp;

import com.squareup.okhttp.RequestBody;

public class FormEncodingBuilder {
    private final com.squareup.okhttp.FormEncodingBuilder builder = new com.squareup.okhttp.FormEncodingBuilder();

    public FormEncodingBuilder add(String name, String value) {
        builder.add(name, value);
        return this;
    }

    public RequestBody build() {
        return builder.build();
    }
}
