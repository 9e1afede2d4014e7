/*
 * Mutable holder for one line's activation details: a long activation number, mobile number and
 * serial fields, project and plan codes with descriptions, fees and amounts, fields prefixed MNP,
 * five flags and a date string. The constructor sets every field but id, and each field then has
 * its own getter and setter. Nothing is validated or derived, so values come back exactly as
 * stored.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class Activation_LineInfosEntity {
    /**
     * Unlike the int ids of the other postpaid holders, this id is a long; the constructor leaves
     * it at 0 until setId assigns it.
     */
    private long id;
    /**
     * Same name and long type as ActivationID in Activation_ImagesEntity, so line records and
     * image records can carry the same activation number.
     */
    private long ActivationID;
    private String mobileNoTypeCode;
    private String mobileNo;
    /**
     * SerialNo2 and SerialNo3 are separate strings and there is no SerialNo1 here; keep their
     * constructor order, since swapping them still compiles.
     */
    private String SerialNo2;
    private String SerialNo3;
    /**
     * Each code here is paired with a desc string, and the two are set independently, so nothing
     * keeps a description in step with its code.
     */
    private String projectTypeCode;
    private String projectTypeDesc;
    private String planCode;
    private String planDesc;
    /**
     * The contract period is a string here, while PackageRegistrationInfoEntity holds
     * contractMonth as an int, so moving a value between them needs parsing.
     */
    private String contractPeriod;
    /**
     * The fee, deposit, price, payment and credit-limit values are all strings; no field is parsed
     * or range-checked, so an empty or malformed amount is stored as given.
     */
    private String simCardFee;
    private String registrationFee;
    private String dataOptionsCode;
    private String redSocialCode;
    private String redSMSCode;
    private String depositAmount;
    private String IDDRoamingAmount;
    private String mobileNoPrice;
    /**
     * The MNP fields hold codes, descriptions, a name and an ID number as plain strings;
     * isMNPRequest is stored separately, and nothing ties it to whether these fields are filled.
     */
    private String MNPNo;
    private String MNPDonor_Code;
    private String MNPDonor_Desc;
    private String MNPName;
    private String MNPIDType_Code;
    private String MNPIDType_Desc;
    private String MNPIDNo;
    private String upfrontPayment;
    private String creditLimit;
    /**
     * IDTypeCode is a string, while IdentificationTypeEntity keys its types with an int
     * IDType_Code, so comparing the two needs a conversion.
     */
    private String IDTypeCode;
    /**
     * These five flags take only what the constructor receives, since the only constructor assigns
     * each of them.
     */
    private boolean isCLIP;
    private boolean isCLIR;
    private boolean isIDD;
    private boolean isIR;
    private boolean isMNPRequest;
    private String Date;

    /**
     * Takes 34 arguments, 28 of them strings and 27 of those in one unbroken run, followed by five
     * booleans in a row. The compiler cannot catch two swapped strings or flags, so callers must
     * follow this exact order, for example depositAmount, then IDDRoamingAmount, then
     * mobileNoPrice.
     */
    public Activation_LineInfosEntity(long activationID, String mobileNoTypeCode, String mobileNo, String serialNo2, String serialNo3, String projectTypeCode, String projectTypeDesc, String planCode, String planDesc, String contractPeriod, String simCardFee, String registrationFee, String dataOptionsCode, String redSocialCode, String redSMSCode, String depositAmount, String IDDRoamingAmount, String mobileNoPrice, String MNPNo, String MNPDonor_Code, String MNPDonor_Desc, String MNPName, String MNPIDType_Code, String MNPIDType_Desc, String MNPIDNo, String upfrontPayment, String creditLimit, String IDTypeCode, boolean isCLIP, boolean isCLIR, boolean isIDD, boolean isIR, boolean isMNPRequest, String date) {
        ActivationID = activationID;
        this.mobileNoTypeCode = mobileNoTypeCode;
        this.mobileNo = mobileNo;
        SerialNo2 = serialNo2;
        SerialNo3 = serialNo3;
        this.projectTypeCode = projectTypeCode;
        this.projectTypeDesc = projectTypeDesc;
        this.planCode = planCode;
        this.planDesc = planDesc;
        this.contractPeriod = contractPeriod;
        this.simCardFee = simCardFee;
        this.registrationFee = registrationFee;
        this.dataOptionsCode = dataOptionsCode;
        this.redSocialCode = redSocialCode;
        this.redSMSCode = redSMSCode;
        this.depositAmount = depositAmount;
        this.IDDRoamingAmount = IDDRoamingAmount;
        this.mobileNoPrice = mobileNoPrice;
        this.MNPNo = MNPNo;
        this.MNPDonor_Code = MNPDonor_Code;
        this.MNPDonor_Desc = MNPDonor_Desc;
        this.MNPName = MNPName;
        this.MNPIDType_Code = MNPIDType_Code;
        this.MNPIDType_Desc = MNPIDType_Desc;
        this.MNPIDNo = MNPIDNo;
        this.upfrontPayment = upfrontPayment;
        this.creditLimit = creditLimit;
        this.IDTypeCode = IDTypeCode;
        this.isCLIP = isCLIP;
        this.isCLIR = isCLIR;
        this.isIDD = isIDD;
        this.isIR = isIR;
        this.isMNPRequest = isMNPRequest;
        // The date is stored as the string passed in, and its format is not checked.
        Date = date;
    }

    public long getId() {
        return id;
    }

    /**
     * Calling setId afterwards is the only way to give id a value other than 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getActivationID() {
        return ActivationID;
    }

    /**
     * Changing the activation number here does not touch any Activation_ImagesEntity that still
     * carries the old one.
     */
    public void setActivationID(long activationID) {
        ActivationID = activationID;
    }

    public String getMobileNoTypeCode() {
        return mobileNoTypeCode;
    }

    public void setMobileNoTypeCode(String mobileNoTypeCode) {
        this.mobileNoTypeCode = mobileNoTypeCode;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getSerialNo2() {
        return SerialNo2;
    }

    public void setSerialNo2(String serialNo2) {
        SerialNo2 = serialNo2;
    }

    public String getSerialNo3() {
        return SerialNo3;
    }

    public void setSerialNo3(String serialNo3) {
        SerialNo3 = serialNo3;
    }

    public String getProjectTypeCode() {
        return projectTypeCode;
    }

    public void setProjectTypeCode(String projectTypeCode) {
        this.projectTypeCode = projectTypeCode;
    }

    public String getProjectTypeDesc() {
        return projectTypeDesc;
    }

    public void setProjectTypeDesc(String projectTypeDesc) {
        this.projectTypeDesc = projectTypeDesc;
    }

    public String getPlanCode() {
        return planCode;
    }

    /**
     * planCode is a string here but an int in PlansEntity and PackageRegistrationInfoEntity.
     */
    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public String getContractPeriod() {
        return contractPeriod;
    }

    public void setContractPeriod(String contractPeriod) {
        this.contractPeriod = contractPeriod;
    }

    public String getSimCardFee() {
        return simCardFee;
    }

    public void setSimCardFee(String simCardFee) {
        this.simCardFee = simCardFee;
    }

    public String getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(String registrationFee) {
        this.registrationFee = registrationFee;
    }

    public String getDataOptionsCode() {
        return dataOptionsCode;
    }

    public void setDataOptionsCode(String dataOptionsCode) {
        this.dataOptionsCode = dataOptionsCode;
    }

    public String getRedSocialCode() {
        return redSocialCode;
    }

    public void setRedSocialCode(String redSocialCode) {
        this.redSocialCode = redSocialCode;
    }

    public String getRedSMSCode() {
        return redSMSCode;
    }

    public void setRedSMSCode(String redSMSCode) {
        this.redSMSCode = redSMSCode;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    /**
     * Accepts any string, including empty or null, since the amount is never parsed.
     */
    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getIDDRoamingAmount() {
        return IDDRoamingAmount;
    }

    public void setIDDRoamingAmount(String IDDRoamingAmount) {
        this.IDDRoamingAmount = IDDRoamingAmount;
    }

    public String getMobileNoPrice() {
        return mobileNoPrice;
    }

    public void setMobileNoPrice(String mobileNoPrice) {
        this.mobileNoPrice = mobileNoPrice;
    }

    public String getMNPNo() {
        return MNPNo;
    }

    public void setMNPNo(String MNPNo) {
        this.MNPNo = MNPNo;
    }

    public String getMNPDonor_Code() {
        return MNPDonor_Code;
    }

    public void setMNPDonor_Code(String MNPDonor_Code) {
        this.MNPDonor_Code = MNPDonor_Code;
    }

    public String getMNPDonor_Desc() {
        return MNPDonor_Desc;
    }

    public void setMNPDonor_Desc(String MNPDonor_Desc) {
        this.MNPDonor_Desc = MNPDonor_Desc;
    }

    public String getMNPName() {
        return MNPName;
    }

    public void setMNPName(String MNPName) {
        this.MNPName = MNPName;
    }

    public String getMNPIDType_Code() {
        return MNPIDType_Code;
    }

    public void setMNPIDType_Code(String MNPIDType_Code) {
        this.MNPIDType_Code = MNPIDType_Code;
    }

    public String getMNPIDType_Desc() {
        return MNPIDType_Desc;
    }

    public void setMNPIDType_Desc(String MNPIDType_Desc) {
        this.MNPIDType_Desc = MNPIDType_Desc;
    }

    public String getMNPIDNo() {
        return MNPIDNo;
    }

    public void setMNPIDNo(String MNPIDNo) {
        this.MNPIDNo = MNPIDNo;
    }

    public String getUpfrontPayment() {
        return upfrontPayment;
    }

    public void setUpfrontPayment(String upfrontPayment) {
        this.upfrontPayment = upfrontPayment;
    }

    public String getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(String creditLimit) {
        this.creditLimit = creditLimit;
    }

    public String getIDTypeCode() {
        return IDTypeCode;
    }

    public void setIDTypeCode(String IDTypeCode) {
        this.IDTypeCode = IDTypeCode;
    }

    public boolean isCLIP() {
        return isCLIP;
    }

    /**
     * The boolean setters drop the is prefix, so setCLIP writes isCLIP and isCLIP() reads it back;
     * the same pattern holds for CLIR, IDD, IR and MNPRequest.
     */
    public void setCLIP(boolean CLIP) {
        isCLIP = CLIP;
    }

    public boolean isCLIR() {
        return isCLIR;
    }

    public void setCLIR(boolean CLIR) {
        isCLIR = CLIR;
    }

    public boolean isIDD() {
        return isIDD;
    }

    public void setIDD(boolean IDD) {
        isIDD = IDD;
    }

    public boolean isIR() {
        return isIR;
    }

    public void setIR(boolean IR) {
        isIR = IR;
    }

    public boolean isMNPRequest() {
        return isMNPRequest;
    }

    /**
     * Setting this flag does not clear or fill the MNP string fields.
     */
    public void setMNPRequest(boolean MNPRequest) {
        isMNPRequest = MNPRequest;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }
}
