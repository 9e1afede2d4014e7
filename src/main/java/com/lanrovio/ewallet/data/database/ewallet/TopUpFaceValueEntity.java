/*
 * Holds one top-up face value with its description as Strings from the constructor; the int id is
 * not set there and stays 0 until setId.
 */
package com.lanrovio.ewallet.data.database.ewallet;

public class TopUpFaceValueEntity {

    private int id;

    /**
     * Kept as a String, so arithmetic on it needs parsing first.
     */
    private String topUpFaceValue;

    private String topUpFaceDesc;

    public TopUpFaceValueEntity(String topUpFaceValue, String topUpFaceDesc) {
        this.topUpFaceValue = topUpFaceValue;
        this.topUpFaceDesc = topUpFaceDesc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopUpFaceValue() {
        return topUpFaceValue;
    }

    public void setTopUpFaceValue(String topUpFaceValue) {
        this.topUpFaceValue = topUpFaceValue;
    }

    public String getTopUpFaceDesc() {
        return topUpFaceDesc;
    }

    public void setTopUpFaceDesc(String topUpFaceDesc) {
        this.topUpFaceDesc = topUpFaceDesc;
    }
}
