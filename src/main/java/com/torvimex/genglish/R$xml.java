/*
 * Holds one XML resource ID, widget, at type 0x05 and entry 0; it is read with Resources.getXml.
 */
package com.torvimex.genglish;

public final class R$xml {
        public static final int widget=0x7f050000;
    }
