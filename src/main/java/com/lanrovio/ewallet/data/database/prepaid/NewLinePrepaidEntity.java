/*
 * Holds one new line linked to a prepaid activation: the owning ActivationID, a package tag, two
 * serial numbers, a mobile number, MNP type, package and programme codes, and an MNP request flag.
 * Its id is a long, while the other id fields in these entities are ints, and it stays 0 until
 * setId is called. No date is passed to the constructor, so Date is null until setDate supplies
 * it.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class NewLinePrepaidEntity {

    // variable
    private long id;
    private long ActivationID;
    private String packageTag;
    private String serialNo;
    /**
     * This second serial number is kept separate from serialNo, and the class does not tie either
     * one to the isMNPRequest flag.
     */
    private String serialNoMNP;
    private String mobileNo;
    private int MNPType_Code;
    /**
     * The package and programme codes are ints here, but PackagesEntity keeps its programme_Code
     * as a String, so matching a line's programme to a package's needs a conversion.
     */
    private int package_Code;
    private int programme_Code;
    private boolean isMNPRequest;
    private String Date;

    // Constructor
    public NewLinePrepaidEntity(long ActivationID, String packageTag, String serialNo, String serialNoMNP, String mobileNo, int MNPType_Code, int package_Code, int programme_Code, boolean isMNPRequest) {
        this.ActivationID = ActivationID;
        this.packageTag = packageTag;
        this.serialNo = serialNo;
        this.serialNoMNP = serialNoMNP;
        this.mobileNo = mobileNo;
        this.MNPType_Code = MNPType_Code;
        this.package_Code = package_Code;
        this.programme_Code = programme_Code;
        this.isMNPRequest = isMNPRequest;
        this.Date = Date;
    }

    // get and set

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getActivationID() {
        return ActivationID;
    }

    public void setActivationID(long ActivationID) {
        this.ActivationID = ActivationID;
    }

    public String getPackageTag() {
        return packageTag;
    }

    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNoMNP() {
        return serialNoMNP;
    }

    public void setSerialNoMNP(String serialNoMNP) {
        this.serialNoMNP = serialNoMNP;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public int getMNPType_Code() {
        return MNPType_Code;
    }

    public void setMNPType_Code(int MNPType_Code) {
        this.MNPType_Code = MNPType_Code;
    }

    public int getPackage_Code() {
        return package_Code;
    }

    public void setPackage_Code(int package_Code) {
        this.package_Code = package_Code;
    }

    public int getProgramme_Code() {
        return programme_Code;
    }

    public void setProgramme_Code(int programme_Code) {
        this.programme_Code = programme_Code;
    }

    public boolean isMNPRequest() {
        return isMNPRequest;
    }

    public void setMNPRequest(boolean MNPRequest) {
        isMNPRequest = MNPRequest;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }
}
