/*
 * Maps style and theme resource names to int IDs with type byte 0x09, for calls such as
 * Activity.setTheme or PopupWindow.setAnimationStyle. The 17 fields cover entries 0x00 to 0x10,
 * listed out of value order, with AppTheme at entry 0.
 */
package com.torvimex.genglish;

public final class R$style {
        public static final int MMTheme_DataSheet = 0x7f090010;
        public static final int divider_1dpwidth_50dpheight = 0x7f090004;
        public static final int divider_1dpwidth_fillheight = 0x7f09000b;
        public static final int divider_fillwidth_1dpheight = 0x7f09000d;
        public static final int divider_horizontal = 0x7f090005;
        public static final int divider_vertical = 0x7f090006;
        /**
         * mypopwindow_anim_style is entry 0x0f, while updown_anim_style is 0x09 and
         * DataSheetAnimation is 0x0e.
         */
        public static final int mypopwindow_anim_style = 0x7f09000f;
        public static final int progressBar = 0x7f09000c;
        public static final int progressbar_h = 0x7f090008;
        public static final int GridView_Empty = 0x7f090003;
        public static final int ListView_Empty = 0x7f090002;
        public static final int AppTheme = 0x7f090000;
        public static final int ScrollView_NoBar = 0x7f090001;
        public static final int StyleBarTitle = 0x7f09000a;
        public static final int TextView_Set = 0x7f090007;
        public static final int DataSheetAnimation = 0x7f09000e;
        public static final int updown_anim_style = 0x7f090009;
    }
