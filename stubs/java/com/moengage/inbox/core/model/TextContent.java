// Stand-in for MoEngage's com.moengage.inbox.core.model.TextContent (the SDK is not served by the registry).
package com.moengage.inbox.core.model;

public class TextContent {
    private final String title;
    private final String message;

    public TextContent(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
