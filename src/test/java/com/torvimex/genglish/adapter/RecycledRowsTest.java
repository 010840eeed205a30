/*
 * Binds one holder of each adapter first to position 0 and then to position 1, where the second
 * item lacks a field the first one had. The test then checks that nothing of the first item is
 * still showing. Items are built by item from alternating key and value arguments and saved in the
 * background, and the adapters get no action listener.
 */
package com.torvimex.genglish.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.avos.avoscloud.AVObject;
import com.torvimex.genglish.dialog.FreshSingletons;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

/** A holder bound to one item and then to another shows only the second item. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RecycledRowsTest {
    @Rule
    public final FreshSingletons fresh = new FreshSingletons();

    private FrameLayout parent;

    @Before
    public void startApp() {
        com.facebook.soloader.SoLoader.setInTestMode();
        parent = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /**
     * keyValues alternates key and value: ("title", "Title", "content", "Text") sets two fields.
     * Keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException when it reaches
     * the last key.
     */
    private static AVObject item(String className, Object... keyValues) {
        AVObject o = new AVObject(className);
        for (int i = 0; i < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        o.saveInBackground();
        return o;
    }

    /**
     * The order matters: position 0 fills the holder, and position 1 must overwrite or clear
     * everything it left behind.
     */
    private static <T extends RecyclerView.ViewHolder> T bindTwice(RecyclerView.Adapter adapter, T holder) {
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void sentenceAndArticleRowsClearAnEmptyText() {
        List<AVObject> sentences = new ArrayList<>();
        sentences.add(item("Sentence", "content", "First"));
        sentences.add(item("Sentence"));
        SentenceRecyclerViewAdapter sentenceAdapter = new SentenceRecyclerViewAdapter(sentences, null);
        SentenceRecyclerViewAdapter.ViewHolder sentenceRow = bindTwice(sentenceAdapter,
                (SentenceRecyclerViewAdapter.ViewHolder) sentenceAdapter.onCreateViewHolder(parent, 0));
        // The second sentence has no content, so its text must be empty rather than still "First".
        assertEquals("", sentenceRow.contentView.getText().toString());

        List<AVObject> articles = new ArrayList<>();
        articles.add(item("Article", "title", "Title", "content", "Text"));
        articles.add(item("Article"));
        ArticleRecyclerViewAdapter articleAdapter = new ArticleRecyclerViewAdapter(articles, null);
        ArticleRecyclerViewAdapter.ViewHolder articleRow = bindTwice(articleAdapter,
                (ArticleRecyclerViewAdapter.ViewHolder) articleAdapter.onCreateViewHolder(parent, 0));
        assertEquals("", articleRow.titleView.getText().toString());
        assertEquals("", articleRow.contentView.getText().toString());
    }

    @Test
    public void aChallengeCardGetsItsButtonsBackAfterALevelZeroCard() {
        List<AVObject> cards = new ArrayList<>();
        // Both cards are type 5; the level 0 card is bound first, so the holder's buttons must
        // become visible again for the level 1 card.
        cards.add(item("Discovery", "type", 5, "level", 0, "content", "closed"));
        cards.add(item("Discovery", "type", 5, "level", 1, "content", "open"));
        DiscoveryRecyclerViewAdapter adapter = new DiscoveryRecyclerViewAdapter(cards, null);
        DiscoveryRecyclerViewAdapter.ViewHolder card = bindTwice(adapter,
                (DiscoveryRecyclerViewAdapter.ViewHolder) adapter.onCreateViewHolder(parent, 0));
        assertEquals(View.VISIBLE, card.transTryButton.getVisibility());
        assertEquals(View.VISIBLE, card.transHelpButton.getVisibility());
    }
}
