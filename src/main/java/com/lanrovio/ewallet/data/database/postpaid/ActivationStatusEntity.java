package com.lanrovio.ewallet.data.database.postpaid;

/**
 * Activation status row: the status code given by the server, which is the key, and its
 * description.
 */
public class ActivationStatusEntity {

    // variable
    private int code;
    private String description;

    // constructor
    public ActivationStatusEntity(int code, String description) {
        this.code = code;
        this.description = description;
    }

    // get and set
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
