package com.core.listener;

/**
 * Marker interface without methods.
 */
public interface Marker {
}
