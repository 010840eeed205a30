package com.torvimex.benglish.settings;

import com.core.util.prefs.ContextPreferences;
import com.torvimex.benglish.EnglishApplication;

/**
 * 程序设置
 */

public final class SettingsStore extends ContextPreferences {
    /**
     * Created eagerly when the class loads, so EnglishApplication.context must be set before
     * any static method here is first used.
     */
    private static SettingsStore instance = new SettingsStore();

    public SettingsStore() {
        super(EnglishApplication.context);
    }

    public static void putString(String key, String value) {
        instance.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        instance.put(key, value);
    }

    public static void putInt(String key, int value) {
        instance.put(key, value);
    }

    public static String getString(String key, String defVal) {
        return instance.get(key, defVal);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return instance.get(key, false);
    }

    /**
     * Image loading and Chinese loading both default to on when nothing is stored yet.
     */
    public static boolean isImageLoadOn() {
        return instance.get("isImageLoadOn", true);
    }

    public static void setImageLoadOn(boolean on) {
        instance.put("isImageLoadOn", on);
    }

    public static boolean isChineseLoadOn() {
        return instance.get("isChineseLoadOn", true);
    }

    public static void setChineseLoadOn(boolean on) {
        instance.put("isChineseLoadOn", on);
    }

    /**
     * Returns the stored int, or zero if none is stored.
     */
    public static int getIntOrZero(String key) {
        return instance.get(key, 0);
    }

    /**
     * Returns the stored int, or one if none is stored.
     */
    public static int getIntOrOne(String key) {
        return instance.get(key, 1);
    }

    @Override
    public final String getName() {
        // Every value read or written through this class goes under this fixed name.
        return "e_data";
    }
}
