/*
 * Maps color resource names to int IDs with type byte 0x07, for calls such as Resources.getColor.
 * The 62 fields cover entries 0x00 to 0x3d with each entry used once, but they are declared by
 * name rather than by value. As a result, a color's ID can't be worked out from where its field
 * sits in the list.
 */
package com.torvimex.genglish;

public final class R$color {
        /**
         * A color's entry is its value minus 0x7f070000; agecolor gives 0x7f070011 − 0x7f070000 =
         * 0x11 = 17.
         */
        public static final int agecolor = 0x7f070011;
        public static final int application_color = 0x7f07002c;
        /**
         * application_light_off is entry 0x2e yet is declared above application_light_on, which is
         * entry 0x2d.
         */
        public static final int application_light_off = 0x7f07002e;
        public static final int application_light_on = 0x7f07002d;
        public static final int application_text = 0x7f070030;
        public static final int application_text_sel = 0x7f070031;
        public static final int background = 0x7f070004;
        public static final int backgrounds = 0x7f070005;
        public static final int bg_black = 0x7f070033;
        public static final int bg_pressed = 0x7f070034;
        public static final int bg_pressed_blue = 0x7f070035;
        /**
         * bg_transparent here is 0x7f070036, while R$drawable.bg_transparent is 0x7f020011. The
         * two share a name but are separate resources, so code must take the class that matches
         * the kind of lookup it does.
         */
        public static final int bg_transparent = 0x7f070036;
        public static final int bg_white = 0x7f070037;
        public static final int black15 = 0x7f070025;
        public static final int blue = 0x7f070012;
        public static final int blue_publish = 0x7f07000b;
        public static final int blue_slow = 0x7f070022;
        public static final int blue_trans = 0x7f07001d;
        public static final int bluepink = 0x7f070018;
        public static final int blueslow = 0x7f07001b;
        public static final int collect_textcolor = 0x7f07002f;
        public static final int dark = 0x7f07000e;
        public static final int dark_gray = 0x7f07001c;
        public static final int dimond = 0x7f070019;
        public static final int divider_red = 0x7f07001f;
        public static final int favo_color = 0x7f070038;
        public static final int gift = 0x7f070010;
        /**
         * gray here is 0x7f07000c, while R$drawable.gray is 0x7f02003e; both the type byte and the
         * entry differ.
         */
        public static final int gray = 0x7f07000c;
        public static final int gray_time = 0x7f07000f;
        public static final int gray_trans = 0x7f07000d;
        public static final int grayish = 0x7f07001e;
        public static final int green_mid = 0x7f070008;
        public static final int green_mid_trans = 0x7f070009;
        public static final int green_slow = 0x7f070007;
        public static final int hint_color = 0x7f070024;
        public static final int image_loading_progressbar = 0x7f070032;
        public static final int item_bg = 0x7f070006;
        public static final int progress_blue = 0x7f070026;
        public static final int progress_bluetrans = 0x7f070028;
        public static final int progress_gray = 0x7f07002a;
        public static final int progress_graytrans = 0x7f07002b;
        public static final int progress_red = 0x7f070027;
        public static final int progress_redtrans = 0x7f070029;
        public static final int purple = 0x7f070015;
        public static final int read_color = 0x7f070039;
        public static final int red = 0x7f070013;
        public static final int red_publish = 0x7f07000a;
        public static final int red_slow = 0x7f070023;
        public static final int red_trans = 0x7f070014;
        public static final int redpink = 0x7f070017;
        public static final int redslow = 0x7f07001a;
        public static final int textview_cet_color = 0x7f07003a;
        public static final int textview_color = 0x7f07003b;
        public static final int textview_color_dark = 0x7f07003c;
        /**
         * title holds entry 0, the lowest ID in this class.
         */
        public static final int title = 0x7f070000;
        public static final int titleWebChat = 0x7f070002;
        public static final int unfavo_color = 0x7f07003d;
        /**
         * white here is 0x7f070001 and R$drawable.white is 0x7f0200d2; only the class qualifier
         * separates the two in code.
         */
        public static final int white = 0x7f070001;
        public static final int whitetrans = 0x7f070003;
        public static final int yellow = 0x7f070020;
        public static final int yellow_level = 0x7f070016;
        /**
         * yellow_trans is entry 0x21; the highest entry, 0x3d, belongs to unfavo_color.
         */
        public static final int yellow_trans = 0x7f070021;
    }
