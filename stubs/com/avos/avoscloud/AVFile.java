// Stands in for LeanCloud's com.avos.avoscloud.AVFile: "uploads" a local file into the app's files dir and gives its file:// URL.
package com.avos.avoscloud;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AVFile {
    private final String name;
    private final File source;
    private String url;

    private AVFile(String name, File source) {
        this.name = name;
        this.source = source;
    }

    public static AVFile withAbsoluteLocalPath(String name, String absoluteLocalPath) throws FileNotFoundException {
        File f = new File(absoluteLocalPath);
        if (!f.isFile()) throw new FileNotFoundException(absoluteLocalPath);
        return new AVFile(name, f);
    }

    /** The URL of the saved copy; null until saved. */
    public String getUrl() {
        return url;
    }

    public void saveInBackground(final SaveCallback callback) {
        AVException e = null;
        try {
            // The file is copied at once on the calling thread, while the SDK uploads it to
            // LeanCloud's file storage in the background; only the callback is posted.
            File saved = new File(Store.dir("avoscloud/files/" + Store.newId()), name);
            Store.copy(new FileInputStream(source), new FileOutputStream(saved));
            url = "file://" + saved.getAbsolutePath();
        } catch (IOException ex) {
            e = new AVException(-1, ex.getMessage());
        }
        final AVException error = e;
        Store.post(new Runnable() {
            public void run() {
                callback.done(error);
            }
        });
    }
}
