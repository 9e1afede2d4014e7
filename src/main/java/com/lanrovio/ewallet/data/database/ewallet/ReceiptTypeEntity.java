/*
 * Pairs a receipt type identifier with its description, both Strings given to the constructor,
 * plus an int id that the constructor leaves at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.ewallet;

public class ReceiptTypeEntity {

    private int id;

    /**
     * String identifier, separate from the int id above.
     */
    private String receiptType_ID;

    private String receiptType_Desc;

    public ReceiptTypeEntity(String receiptType_ID, String receiptType_Desc) {
        this.receiptType_ID = receiptType_ID;
        this.receiptType_Desc = receiptType_Desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReceiptType_ID() {
        return receiptType_ID;
    }

    public void setReceiptType_ID(String receiptType_ID) {
        this.receiptType_ID = receiptType_ID;
    }

    public String getReceiptType_Desc() {
        return receiptType_Desc;
    }

    public void setReceiptType_Desc(String receiptType_Desc) {
        this.receiptType_Desc = receiptType_Desc;
    }
}
