package com.torvimex.genglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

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
    public void numericIdsOfTheCodeResolveAndLayoutsInflate() {
        Context context = RuntimeEnvironment.getApplication();
        // com.torvimex.english.FavoLoadTask looks its list up as 2131361915
        assertEquals("lv", context.getResources().getResourceEntryName(2131361915));
        assertEquals(2131361915, com.torvimex.english.R.id.lv);
        View widget = LayoutInflater.from(context).inflate(R.layout.app_widget_main, null);
        assertNotNull(widget.findViewById(R.id.subtitle));
    }
}
