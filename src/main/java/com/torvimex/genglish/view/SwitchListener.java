package com.torvimex.genglish.view;

/**
 * The listener type that SlipSwitch keeps; the switch makes no callback yet.
 */
public interface SwitchListener {
}
