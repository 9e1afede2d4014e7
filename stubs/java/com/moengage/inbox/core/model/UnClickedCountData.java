// Stand-in for MoEngage's com.moengage.inbox.core.model.UnClickedCountData (the SDK is not served by the
// registry).
package com.moengage.inbox.core.model;

public class UnClickedCountData {
    private final long count;

    public UnClickedCountData(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
