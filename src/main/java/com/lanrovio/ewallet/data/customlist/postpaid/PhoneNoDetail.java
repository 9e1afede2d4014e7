/*
 * Carries one phone number with its price, a category code and two flags, either built empty by
 * the no-argument constructor or filled in one call, then read and changed through getters and
 * setters.
 */
package com.lanrovio.ewallet.data.customlist.postpaid;

public class PhoneNoDetail {
    /**
     * Fields have package-private access, so other classes in this package can read or write them
     * without going through the setters.
     */
    String phoneNo;
    double phoneNoPrice;
    int numberCategoriesCode;
    boolean isReserved;
    boolean isTnr;

    public PhoneNoDetail() {
        this.phoneNo = "";
        this.phoneNoPrice = 0d;
        // Starts at -1 rather than the int default of 0, so a fresh instance holds -1 until a code
        // is set.
        this.numberCategoriesCode = -1;
        this.isReserved = false;
        this.isTnr = false;
    }

    public PhoneNoDetail(String phoneNo, double phoneNoPrice, int numberCategoriesCode, boolean isReserved, boolean isTnr) {
        this.phoneNo = phoneNo;
        this.phoneNoPrice = phoneNoPrice;
        this.numberCategoriesCode = numberCategoriesCode;
        this.isReserved = isReserved;
        this.isTnr = isTnr;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public double getPhoneNoPrice() {
        return phoneNoPrice;
    }

    public void setPhoneNoPrice(double phoneNoPrice) {
        this.phoneNoPrice = phoneNoPrice;
    }

    public int getNumberCategoriesCode() {
        return numberCategoriesCode;
    }

    public void setNumberCategoriesCode(int numberCategoriesCode) {
        this.numberCategoriesCode = numberCategoriesCode;
    }

    public boolean isReserved() {
        return isReserved;
    }

    public void setReserved(boolean reserved) {
        isReserved = reserved;
    }

    public boolean isTnr() {
        return isTnr;
    }

    public void setTnr(boolean tnr) {
        isTnr = tnr;
    }
}
