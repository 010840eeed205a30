/*
 * Maps each animation resource name to its int ID, for calls such as AnimationUtils.loadAnimation
 * or Activity.overridePendingTransition. Every value follows the Android resource ID layout
 * 0xPPTTEEEE: package byte 0x7f, type byte 0x04 for animations, and a 16-bit entry index. The 18
 * fields take entries 0x0000 to 0x0011 in declaration order, so the field at position k (counting
 * from 0) holds 0x7f040000 + k.
 */
package com.torvimex.genglish;

/**
 * Every field is a static final int with a constant initializer, so javac copies the number into
 * each class that reads it; a changed value here reaches a caller only once that caller is
 * recompiled.
 */
public final class R$anim {
        public static final int activity_animation_new_in = 0x7f040000;
        public static final int activity_animation_new_out = 0x7f040001;
        public static final int activity_animation_old_in = 0x7f040002;
        public static final int activity_animation_old_out = 0x7f040003;
        public static final int alpha_dismiss = 0x7f040004;
        public static final int alpha_in = 0x7f040005;
        public static final int alpha_show = 0x7f040006;
        public static final int down_anim = 0x7f040007;
        public static final int list_anim_layout = 0x7f040008;
        public static final int loadinggif = 0x7f040009;
        public static final int pop_anim_layout = 0x7f04000a;
        public static final int pophidden_anim = 0x7f04000b;
        public static final int popshow_anim = 0x7f04000c;
        public static final int push_down_out = 0x7f04000d;
        public static final int push_up_in = 0x7f04000e;
        public static final int recommend_disappear = 0x7f04000f;
        public static final int recommend_show = 0x7f040010;
        /**
         * up_anim is entry 0x11 = 17, the last of the 18 entries.
         */
        public static final int up_anim = 0x7f040011;
    }
