/*
 * Declares an empty public class with no fields or methods.
 */
package com.umeng.xp.controller;

public class XpListenersCenter {
}
