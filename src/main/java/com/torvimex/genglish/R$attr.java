/*
 * Holds attribute IDs, type byte 0x01, that the R$styleable arrays list so a custom view can read
 * them from a TypedArray.
 */
package com.torvimex.genglish;

public final class R$attr {
        public static final int adapterViewBackground = 0x7f010000;
        public static final int headerBackground = 0x7f010001;
        public static final int headerTextColor = 0x7f010002;
        public static final int mode = 0x7f010003;
        public static final int type = 0x7f010004;
		
        /**
         * button and text (entries 5 and 6) make up R$styleable.CompoundButton; entries 0 to 4
         * make up PullToRefresh.
         */
        public static final int button = 0x7f010005;
        public static final int text = 0x7f010006;
    }
