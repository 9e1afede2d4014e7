/*
 * Mutable holder for six address parts as strings; each has a plain getter and setter, and nothing
 * is derived, joined or validated.
 */
package com.lanrovio.ewallet.data.customlist.postpaid;

/**
 * An address read from the eKYC result, split into the form's fields. Fields not found stay null.
 */
public class AddressDetail {

    private String address1;
    private String address2;
    private String address3;
    /**
     * The postcode is text, so leading zeros are kept and no digit or length check is made.
     */
    private String postcode;
    private String city;
    private String state;

    public String getAddress1() {
        return address1;
    }

    /**
     * Every setter here overwrites the previous value and stores null or empty text as given.
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
