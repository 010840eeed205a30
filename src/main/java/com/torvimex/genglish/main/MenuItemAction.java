/*
 * Callback for a tapped popup item, given by index; returning true closes the popup.
 */
package com.torvimex.genglish.main;

public interface MenuItemAction {
	boolean onMenuItemSelected(int which);
}
