// Stands in for LeanCloud's com.avos.avoscloud.CountCallback.
package com.avos.avoscloud;

public abstract class CountCallback {
    public abstract void done(int count, AVException e);
}
