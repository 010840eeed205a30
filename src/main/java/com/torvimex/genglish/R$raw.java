/*
 * Holds one raw resource ID, message, at type 0x06 and entry 0; it is read as a byte stream
 * through Resources.openRawResource.
 */
package com.torvimex.genglish;

public final class R$raw {
        public static final int message = 0x7f060000;
    }
