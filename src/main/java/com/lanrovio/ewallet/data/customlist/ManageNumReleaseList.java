package com.lanrovio.ewallet.data.customlist;

/**
 * One reserved number that can be released, with its amount (e.g. "RM1500").
 */
public class ManageNumReleaseList {

    private String phoneNo;
    private String amount;

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
