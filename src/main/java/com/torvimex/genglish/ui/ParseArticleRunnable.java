/*
 * Does background work for ReadToggleClickListener. It fetches the article page at the "url" field
 * with Jsoup, resets the activity's sentences list, and passes each div with id js_content to
 * collectText. It then sends DetailHandler message 1 to build the read-aloud panel, or -1 if any
 * exception occurs.
 */
package com.torvimex.genglish.ui;

import java.util.ArrayList;

import com.torvimex.genglish.helper.Logger;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class ParseArticleRunnable implements Runnable {
    final ReadToggleClickListener listener;

    ParseArticleRunnable(ReadToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // A Jsoup get does blocking network I/O, which is why this runs on its own thread and
            // reaches the UI only through handler messages.
            Connection connection = Jsoup.connect(this.listener.activity.article.get("url").toString());
            Document document = connection.get();
            Elements gdtvideo = document.select("div#js_content");
            this.listener.activity.sentences = new ArrayList<String>();
            for (Element el : gdtvideo) {
                this.listener.activity.collectText(el);
            }
            this.listener.activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            Logger.logError(e.toString());
            this.listener.activity.handler.sendEmptyMessage(-1);
        }
    }
}
