/*
 * Holds a transfer type as an int id and a description; unlike the receipt, PIN and top-up
 * entities, the constructor takes the id, so it is set from the first call.
 */
package com.lanrovio.ewallet.data.database.ewallet;

public class TransferTypeEntity {

    private int id;

    private String transferType_Desc;

    public TransferTypeEntity(int id, String transferType_Desc) {
        this.id = id;
        this.transferType_Desc = transferType_Desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTransferType_Desc() {
        return transferType_Desc;
    }

    public void setTransferType_Desc(String transferType_Desc) {
        this.transferType_Desc = transferType_Desc;
    }
}
