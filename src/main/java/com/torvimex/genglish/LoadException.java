/*
 * Checked exception type that adds no fields or constructors.
 */
package com.torvimex.genglish;

public final class LoadException extends Exception {

}
