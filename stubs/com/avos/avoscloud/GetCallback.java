// Stands in for LeanCloud's com.avos.avoscloud.GetCallback.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}
