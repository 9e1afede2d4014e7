// Stand-in for MoEngage's com.moengage.inbox.core.model.MediaContent (the SDK is not served by the registry).
package com.moengage.inbox.core.model;

public class MediaContent {
    private final String url;

    public MediaContent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
