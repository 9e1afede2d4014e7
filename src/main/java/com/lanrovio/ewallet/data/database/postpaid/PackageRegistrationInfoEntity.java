/*
 * Mutable holder for one package option: a project code and description, a plan code and
 * description, an ID type code and name, a deposit amount, a credit limit, a contract length in
 * months and a second deposit value. The constructor sets all ten of these and leaves id at 0
 * until setId is called; nothing is validated or derived.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class PackageRegistrationInfoEntity {
    private int id;
    private int projectCode;
    private String projectDesc;
    private int planCode;
    private String planDesc;
    /**
     * idTypeCode and idType are set independently, so nothing keeps the name matching the code.
     */
    private int idTypeCode;
    private String idType;
    /**
     * The three money values are doubles, while the deposit and credit limit in
     * Activation_LineInfosEntity are strings, so moving values between the two classes needs
     * formatting or parsing.
     */
    private double depositAmount;
    private double creditLimitValue;
    /**
     * An int here, while Activation_LineInfosEntity keeps contractPeriod as a string.
     */
    private int contractMonth;
    private double depositIDDIR;

    /**
     * The arguments follow the field order. depositAmount and creditLimitValue are adjacent
     * doubles, so passing them swapped still compiles and stores each value in the other's field.
     */
    public PackageRegistrationInfoEntity(int projectCode, String projectDesc, int planCode, String planDesc, int idTypeCode, String idType, double depositAmount, double creditLimitValue, int contractMonth, double depositIDDIR) {
        this.projectCode = projectCode;
        this.projectDesc = projectDesc;
        this.planCode = planCode;
        this.planDesc = planDesc;
        this.idTypeCode = idTypeCode;
        this.idType = idType;
        this.depositAmount = depositAmount;
        this.creditLimitValue = creditLimitValue;
        this.contractMonth = contractMonth;
        this.depositIDDIR = depositIDDIR;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(int projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectDesc() {
        return projectDesc;
    }

    public void setProjectDesc(String projectDesc) {
        this.projectDesc = projectDesc;
    }

    public int getPlanCode() {
        return planCode;
    }

    public void setPlanCode(int planCode) {
        this.planCode = planCode;
    }

    public String getPlanDesc() {
        return planDesc;
    }

    public void setPlanDesc(String planDesc) {
        this.planDesc = planDesc;
    }

    public int getIdTypeCode() {
        return idTypeCode;
    }

    public void setIdTypeCode(int idTypeCode) {
        this.idTypeCode = idTypeCode;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getCreditLimitValue() {
        return creditLimitValue;
    }

    public void setCreditLimitValue(double creditLimitValue) {
        this.creditLimitValue = creditLimitValue;
    }

    public int getContractMonth() {
        return contractMonth;
    }

    public void setContractMonth(int contractMonth) {
        this.contractMonth = contractMonth;
    }

    public double getDepositIDDIR() {
        return depositIDDIR;
    }

    public void setDepositIDDIR(double depositIDDIR) {
        this.depositIDDIR = depositIDDIR;
    }
}
