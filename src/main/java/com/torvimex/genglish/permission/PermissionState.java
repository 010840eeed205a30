package com.torvimex.genglish.permission;

/**
 * Internal permission state.
 */
enum PermissionState {
    /**
     * Permission has been granted.
     */
    GRANTED,
    /**
     * Permission has not been granted.
     */
    DENIED,
    /**
     * Permission is invalid or could not be found.
     */
    NOT_FOUND
}
