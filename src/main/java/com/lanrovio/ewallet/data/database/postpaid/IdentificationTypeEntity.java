/*
 * Mutable holder for one ID type: an int code, a description, a deposit-applicable value and an
 * authorised-person flag, all set by the constructor and each with a getter and setter.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class IdentificationTypeEntity {

    private int IDType_Code;
    private String IDType_Desc;
    /**
     * Held as a string rather than a boolean, unlike the authorised-person flag beside it; nothing
     * here checks its content.
     */
    private String IDType_DepositApplicable;
    private boolean IDType_IsAuthorisedPerson;

    public IdentificationTypeEntity(int IDType_Code, String IDType_Desc, String IDType_DepositApplicable, boolean IDType_IsAuthorisedPerson) {
        this.IDType_Code = IDType_Code;
        this.IDType_Desc = IDType_Desc;
        this.IDType_DepositApplicable = IDType_DepositApplicable;
        this.IDType_IsAuthorisedPerson = IDType_IsAuthorisedPerson;
    }

    public int getIDType_Code() {
        return IDType_Code;
    }

    public void setIDType_Code(int IDType_Code) {
        this.IDType_Code = IDType_Code;
    }

    public String getIDType_Desc() {
        return IDType_Desc;
    }

    public void setIDType_Desc(String IDType_Desc) {
        this.IDType_Desc = IDType_Desc;
    }

    public String getIDType_DepositApplicable() {
        return IDType_DepositApplicable;
    }

    public void setIDType_DepositApplicable(String IDType_DepositApplicable) {
        this.IDType_DepositApplicable = IDType_DepositApplicable;
    }

    /**
     * The getter keeps the field's own Is inside its name, which gives
     * isIDType_IsAuthorisedPerson.
     */
    public boolean isIDType_IsAuthorisedPerson() {
        return IDType_IsAuthorisedPerson;
    }

    public void setIDType_IsAuthorisedPerson(boolean IDType_IsAuthorisedPerson) {
        this.IDType_IsAuthorisedPerson = IDType_IsAuthorisedPerson;
    }
}
