/*
 * Holds the IDs of two array resources, type byte 0x0b, entries 0 and 1.
 */
package com.torvimex.genglish;

public final class R$array {
        public static final int UMageList = 0x7f0b0000;
        public static final int UMgenderList = 0x7f0b0001;
    }
