package com.lanrovio.ewallet.data.database.ewallet;

/**
 * Lookup row holding only a surrogate id and a quantity from the master data.
 */
public class PINQuantityEntity {

    // variable
    private int id;
    private String quantity;

    // constructor
    public PINQuantityEntity(String quantity) {
        this.quantity = quantity;
    }

    // get and set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
