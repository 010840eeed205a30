// Stands in for LeanCloud's bundled com.avos.avoscloud.okhttp.Callback (okhttp 2's callback).
package com.avos.avoscloud.okhttp;

import java.io.IOException;

public interface Callback {
    void onFailure(Request request, IOException e);

    void onResponse(Response response) throws IOException;
}
