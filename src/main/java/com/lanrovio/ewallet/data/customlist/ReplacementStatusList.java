/*
 * Holds one replacement-status history entry as seven strings: date, user ID, old and new value,
 * note, status and remarks.
 */
package com.lanrovio.ewallet.data.customlist;

public class ReplacementStatusList {

    String rsDate, rsUserID, rsOldValue, rsNewValue;
    String rsNote, rsStatus, rsRemarks;


    /**
     * The parameter names drop the rs prefix used by the fields and getters. All seven are Strings
     * taken by position, so callers must keep the order date, userID, oldValue, newValue, note,
     * status, remarks, since a swap still compiles. Values are stored as given, with no null
     * checks or formatting.
     */
    public ReplacementStatusList(String date, String userID, String oldValue, String newValue, String note, String status, String remarks) {
        this.rsDate = date;
        this.rsUserID = userID;
        this.rsOldValue = oldValue;
        this.rsNewValue = newValue;
        this.rsNote = note;
        this.rsStatus = status;
        this.rsRemarks = remarks;

    }

    public String getRsDate() {
        return rsDate;
    }

    public void setRsDate(String rsDate) {
        this.rsDate = rsDate;
    }

    public String getRsUserID() {
        return rsUserID;
    }

    public void setRsUserID(String rsUserID) {
        this.rsUserID = rsUserID;
    }

    public String getRsOldValue() {
        return rsOldValue;
    }

    public void setRsOldValue(String rsOldValue) {
        this.rsOldValue = rsOldValue;
    }

    public String getRsNewValue() {
        return rsNewValue;
    }

    public void setRsNewValue(String rsNewValue) {
        this.rsNewValue = rsNewValue;
    }

    public String getRsNote() {
        return rsNote;
    }

    public void setRsNote(String rsNote) {
        this.rsNote = rsNote;
    }

    public String getRsStatus() {
        return rsStatus;
    }

    public void setRsStatus(String rsStatus) {
        this.rsStatus = rsStatus;
    }

    public String getRsRemarks() {
        return rsRemarks;
    }

    public void setRsRemarks(String rsRemarks) {
        this.rsRemarks = rsRemarks;
    }
}
