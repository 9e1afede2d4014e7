/*
 * Mutable holder for an ID type used with the MNP fields: an int code, a description and a
 * deposit-applicable string. Unlike IdentificationTypeEntity, it has no id field and no
 * authorised-person flag.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class IdentificationTypeMNPEntity {

    private int IDTypeMNP_Code;
    private String IDTypeMNP_Desc;
    /**
     * A string, like its counterpart in IdentificationTypeEntity; nothing here reads or checks its
     * value.
     */
    private String IDTypeMNP_DepositApplicable;

    /**
     * The three arguments are stored in order with no checks.
     */
    public IdentificationTypeMNPEntity(int IDTypeMNP_Code, String IDTypeMNP_Desc, String IDTypeMNP_DepositApplicable) {
        this.IDTypeMNP_Code = IDTypeMNP_Code;
        this.IDTypeMNP_Desc = IDTypeMNP_Desc;
        this.IDTypeMNP_DepositApplicable = IDTypeMNP_DepositApplicable;
    }

    public int getIDTypeMNP_Code() {
        return IDTypeMNP_Code;
    }

    public void setIDTypeMNP_Code(int IDTypeMNP_Code) {
        this.IDTypeMNP_Code = IDTypeMNP_Code;
    }

    public String getIDTypeMNP_Desc() {
        return IDTypeMNP_Desc;
    }

    public void setIDTypeMNP_Desc(String IDTypeMNP_Desc) {
        this.IDTypeMNP_Desc = IDTypeMNP_Desc;
    }

    public String getIDTypeMNP_DepositApplicable() {
        return IDTypeMNP_DepositApplicable;
    }

    public void setIDTypeMNP_DepositApplicable(String IDTypeMNP_DepositApplicable) {
        this.IDTypeMNP_DepositApplicable = IDTypeMNP_DepositApplicable;
    }
}
