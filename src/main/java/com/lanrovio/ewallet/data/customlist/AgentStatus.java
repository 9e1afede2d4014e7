package com.lanrovio.ewallet.data.customlist;

/**
 * Gson model of one agent state ("1" = Active) and its display name.
 */
public class AgentStatus {

    private String state;
    private String name;

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    /**
     * The status spinner's ArrayAdapter shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
