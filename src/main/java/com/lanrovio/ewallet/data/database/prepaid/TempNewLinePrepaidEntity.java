/*
 * A mutable holder for one new prepaid line's SIM serials, mobile number and package and programme
 * codes, with a plain getter and setter per field. The record ID and the isMNPRequest flag are set
 * only through their setters.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class TempNewLinePrepaidEntity {

    /**
     * Not a constructor parameter, so it stays 0 until setNewLineTemp_ID is called.
     */
    private long newLineTemp_ID;
    private String packageTag;
    private String serialNo;
    /**
     * A second serial number kept alongside serialNo. Neither value is checked against the other
     * here.
     */
    private String serialNoMNP;
    private String mobileNo;
    private int MNPType_Code;
    private int package_Code;
    private int programme_Code;
    /**
     * This flag is independent of MNPType_Code, and nothing keeps the two consistent. The
     * constructor has no parameter for it, so it reads false until setMNPRequest is called.
     */
    private boolean isMNPRequest;

    /**
     * Five of the parameters are Strings and three are ints in fixed positions, so swapped
     * arguments compile silently.
     */
    public TempNewLinePrepaidEntity(String packageTag, String serialNo, String serialNoMNP, String mobileNo, int MNPType_Code, int package_Code, int programme_Code) {
        this.packageTag = packageTag;
        this.serialNo = serialNo;
        this.serialNoMNP = serialNoMNP;
        this.mobileNo = mobileNo;
        this.MNPType_Code = MNPType_Code;
        this.package_Code = package_Code;
        this.programme_Code = programme_Code;
        this.isMNPRequest = isMNPRequest;
    }

    public long getNewLineTemp_ID() {
        return newLineTemp_ID;
    }

    public void setNewLineTemp_ID(long newLineTemp_ID) {
        this.newLineTemp_ID = newLineTemp_ID;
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
}
