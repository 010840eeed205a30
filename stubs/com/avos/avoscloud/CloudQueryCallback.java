// Stands in for LeanCloud's com.avos.avoscloud.CloudQueryCallback (answers of CQL statements).
package com.avos.avoscloud;

public abstract class CloudQueryCallback<T extends AVCloudQueryResult> {
    public abstract void done(T result, AVException e);
}
