// Stand-in for MoEngage's com.moengage.inbox.core.model.InboxMessage (the SDK is not served by the registry).
package com.moengage.inbox.core.model;

import org.json.JSONObject;

public class InboxMessage {
    private final long id;
    private final JSONObject payload;
    private final TextContent textContent;
    private final MediaContent mediaContent;
    private final String receivedTime;
    private volatile boolean clicked;

    public InboxMessage(long id, JSONObject payload, TextContent textContent, MediaContent mediaContent,
                        String receivedTime, boolean clicked) {
        this.id = id;
        this.payload = payload;
        this.textContent = textContent;
        this.mediaContent = mediaContent;
        this.receivedTime = receivedTime;
        this.clicked = clicked;
    }

    public long getId() {
        return id;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public TextContent getTextContent() {
        return textContent;
    }

    /** Null when the message has no image. */
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    /** yyyy-MM-dd'T'HH:mm:ss.SSS, local time. */
    public String getReceivedTime() {
        return receivedTime;
    }

    public boolean isClicked() {
        return clicked;
    }

    void markClicked() {
        clicked = true;
    }

    /** Used by MoEInboxHelper (another package) to record a click. */
    public static void setClicked(InboxMessage message) {
        message.markClicked();
    }
}
