/*
 * Callback for a tap on a ChoicePopup row; return true to have the popup dismissed.
 */
package com.torvimex.le.ui;

public interface ChoiceListener {
	public boolean onChoiceSelected(int position);

}
