/*
 * Plain mutable holder pairing a login ID with a last-update date string and a per-day notify
 * flag; the constructor fills those three and leaves id at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.personal;

/**
 * Holds the last date of getting master data for a login
 */
public class MasterDataStatusEntity {
    private int id;
    private String LoginID;
    private String LastUpdate;
    private boolean isNotifyToday;

    public MasterDataStatusEntity(String loginID, String lastUpdate, boolean isNotifyToday) {
        LoginID = loginID;
        LastUpdate = lastUpdate;
        this.isNotifyToday = isNotifyToday;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLoginID() {
        return LoginID;
    }

    public void setLoginID(String loginID) {
        LoginID = loginID;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public boolean isNotifyToday() {
        return isNotifyToday;
    }

    /**
     * The setter drops the "is" prefix of the field it writes, matching isNotifyToday() as its
     * getter.
     */
    public void setNotifyToday(boolean notifyToday) {
        isNotifyToday = notifyToday;
    }
}
