/*
 * Holds one activation entry as five strings (caller ID, date, serial number, MNP request and
 * status), with a getter and setter for each.
 */
package com.lanrovio.ewallet.data.customlist;

public class ActivationList {

    String callerID, date, serialNo,  mnpRequest, status;


    /**
     * All five parameters are Strings taken by position, so passing them out of order still
     * compiles; the date is kept as text and is not parsed.
     */
    public ActivationList(String callerID, String date, String serialNo, String mnpRequest, String status) {
        this.callerID = callerID;
        this.date = date;
        this.serialNo = serialNo;
        this.mnpRequest = mnpRequest;
        this.status = status;
    }


    public String getCallerID() {
        return callerID;
    }

    public void setCallerID(String callerID) {
        this.callerID = callerID;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMnpRequest() {
        return mnpRequest;
    }

    public void setMnpRequest(String mnpRequest) {
        this.mnpRequest = mnpRequest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
