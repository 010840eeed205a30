/*
 * Final subclass passing its Class argument unchanged to ClassPreferences, adding nothing.
 */
package com.torvimex.benglish.settings;

import com.core.base.prefs.ClassPreferences;

public final class ClassKeyedPrefs extends ClassPreferences {
    public ClassKeyedPrefs(Class origin) {
        super(origin);
    }
}
