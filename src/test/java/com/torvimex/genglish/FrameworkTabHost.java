package com.torvimex.genglish;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the framework's own TabHost run: Robolectric's TabHost stand-in keeps the tabs in a list
 * and adds no tab views, so MainActivity's bottom bar would stay empty.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {
    /** Its tab specs too. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
