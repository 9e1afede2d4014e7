// Stand-in for MoEngage's com.moengage.inbox.core.model.InboxData (the SDK is not served by the registry).
package com.moengage.inbox.core.model;

import java.util.List;

public class InboxData {
    private final List<InboxMessage> inboxMessages;

    public InboxData(List<InboxMessage> inboxMessages) {
        this.inboxMessages = inboxMessages;
    }

    public List<InboxMessage> getInboxMessages() {
        return inboxMessages;
    }
}
