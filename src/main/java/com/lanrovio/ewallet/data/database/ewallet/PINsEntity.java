/*
 * Holds one PIN record as plain strings, from its identifiers and number through face value,
 * expiry and purchase dates, transaction id and used marker, filled by the constructor and read or
 * changed through getters and setters.
 */
package com.lanrovio.ewallet.data.database.ewallet;

public class PINsEntity {

    /**
     * Not assigned by the constructor, so it reads 0 until setId is called; it is a separate value
     * from pins_Id, which is a String passed in.
     */
    private int id;

    private String pins_Id;

    private String sequence_No;

    private String pin_No;

    /**
     * Face value, dates and the used marker are Strings, so no numeric or date check happens here;
     * callers must parse them when they need real values.
     */
    private String face_Value;

    private String expired_Date;

    private String trx_Id;

    private String purchase_Date;

    private String used;

    public PINsEntity(String pins_Id, String sequence_No, String pin_No, String face_Value, String expired_Date, String trx_Id, String purchase_Date, String used) {
        this.pins_Id = pins_Id;
        this.sequence_No = sequence_No;
        this.pin_No = pin_No;
        this.face_Value = face_Value;
        this.expired_Date = expired_Date;
        this.trx_Id = trx_Id;
        this.purchase_Date = purchase_Date;
        this.used = used;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPins_Id() {
        return pins_Id;
    }

    public void setPins_Id(String pins_Id) {
        this.pins_Id = pins_Id;
    }

    public String getSequence_No() {
        return sequence_No;
    }

    public void setSequence_No(String sequence_No) {
        this.sequence_No = sequence_No;
    }

    public String getPin_No() {
        return pin_No;
    }

    public void setPin_No(String pin_No) {
        this.pin_No = pin_No;
    }

    public String getFace_Value() {
        return face_Value;
    }

    public void setFace_Value(String face_Value) {
        this.face_Value = face_Value;
    }

    public String getExpired_Date() {
        return expired_Date;
    }

    public void setExpired_Date(String expired_Date) {
        this.expired_Date = expired_Date;
    }

    public String getTrx_Id() {
        return trx_Id;
    }

    public void setTrx_Id(String trx_Id) {
        this.trx_Id = trx_Id;
    }

    public String getPurchase_Date() {
        return purchase_Date;
    }

    public void setPurchase_Date(String purchase_Date) {
        this.purchase_Date = purchase_Date;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
