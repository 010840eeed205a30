// Stands in for LeanCloud's com.avos.avoscloud.SignUpCallback.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
