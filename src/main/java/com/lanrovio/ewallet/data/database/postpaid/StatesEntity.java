package com.lanrovio.ewallet.data.database.postpaid;

/**
 * Lookup row holding only a surrogate id and a description from the master data.
 */
public class StatesEntity {

    // variable
    private int id;
    private String description;

    // constructor
    public StatesEntity(String description) {
        this.description = description;
    }

    // get and set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
