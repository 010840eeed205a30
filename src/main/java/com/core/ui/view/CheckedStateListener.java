package com.core.ui.view;

/**
 * The type of ClickableCheckedTextView's listener field.
 */
interface CheckedStateListener {
}
