/*
 * Checks resources under a plain Application, so the app's own start-up code does not run. A fixed
 * numeric id that code in another package relies on must resolve to the entry lv and equal that
 * package's R.id.lv, and a layout must inflate with its custom progress view class.
 */
package com.torvimex.genglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {

    @Test
    public void numericIdsResolveAndFirstCommitViewsInflate() {
        Context context = RuntimeEnvironment.getApplication();
        // com.torvimex.english.FavoLoadTask looks its list up as 2131361915
        assertEquals("lv", context.getResources().getResourceEntryName(2131361915));
        assertEquals(2131361915, com.torvimex.english.R.id.lv);
        View screen = LayoutInflater.from(context).inflate(R.layout.activity_vocabulary, null);
        assertTrue(screen.findViewById(R.id.progressview) instanceof com.torvimex.genglish.view.CircleProgressView);
    }
}
