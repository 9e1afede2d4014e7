package com.lanrovio.ewallet.data.customlist;

/**
 * Gson model of one service an agent can offer.
 */
public class AgentService {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
