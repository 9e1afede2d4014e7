/*
 * Mutable holder pairing an int donor code with a description string, with no id field; the
 * constructor stores both as given, and each has a plain getter and setter.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class DonorEntity {

    private int donor_Code;
    private String donor_Description;

    public DonorEntity(int donor_Code, String donor_Description) {
        this.donor_Code = donor_Code;
        this.donor_Description = donor_Description;
    }

    public int getDonor_Code() {
        return donor_Code;
    }

    public void setDonor_Code(int donor_Code) {
        this.donor_Code = donor_Code;
    }

    public String getDonor_Description() {
        return donor_Description;
    }

    public void setDonor_Description(String donor_Description) {
        this.donor_Description = donor_Description;
    }
}
