/*
 * Supplies one value on request, typed as plain Object.
 */
package com.core.listener;

public interface ValueCallback {

	Object getValue();

}
