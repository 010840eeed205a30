/*
 * Pairs each attribute-ID array with index constants, so code that gets a TypedArray from
 * obtainStyledAttributes with one of these arrays can read each value by its position. Both arrays
 * hold R$attr IDs in ascending order, which obtainStyledAttributes requires.
 */
package com.torvimex.genglish;

public final class R$styleable {
        /**
         * CompoundButton is {R$attr.button, R$attr.text}; CompoundButton_text = 1 therefore
         * selects 0x7f010006.
         */
        public static final int[] CompoundButton = { 0x7f010005, 0x7f010006 };
        public static final int CompoundButton_button = 0;
        public static final int CompoundButton_text = 1;
        /**
         * PullToRefresh_mode = 3 selects PullToRefresh[3] = 0x7f010003, which is R$attr.mode. Each
         * index constant must match its attribute's slot in the array; if one does not, a
         * TypedArray read returns another attribute's value.
         */
        public static final int[] PullToRefresh = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int PullToRefresh_adapterViewBackground = 0;
        public static final int PullToRefresh_headerBackground = 1;
        public static final int PullToRefresh_headerTextColor = 2;
        public static final int PullToRefresh_mode = 3;
        public static final int PullToRefresh_type = 4;
    }
