// Stands in for LeanCloud's com.avos.avoscloud.AVCloudQueryResult: the objects a CQL statement found.
package com.avos.avoscloud;

import java.util.List;

public class AVCloudQueryResult {
    private final List<AVObject> results;

    AVCloudQueryResult(List<AVObject> results) {
        this.results = results;
    }

    public List<AVObject> getResults() {
        return results;
    }
}
