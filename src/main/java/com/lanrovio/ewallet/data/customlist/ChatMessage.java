package com.lanrovio.ewallet.data.customlist;

/**
 * Gson model of one chat message: type 0 incoming, 1 outgoing.
 */
public class ChatMessage {

    private int type;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
