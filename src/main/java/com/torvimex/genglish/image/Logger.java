/*
 * Prints messages to standard output while the static enabled flag is true.
 */
package com.torvimex.genglish.image;

public final class Logger {
  public static boolean enabled = true;

  public static void log(String msg) {
    if (enabled) {
      System.out.println(msg);
    }
  }
}
