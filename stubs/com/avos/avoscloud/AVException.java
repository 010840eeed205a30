// Stands in for LeanCloud's com.avos.avoscloud.AVException: an error with the SDK's code.
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
