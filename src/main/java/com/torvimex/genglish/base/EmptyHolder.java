/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.torvimex.genglish.base;

public final class EmptyHolder {
}
