/*
 * Mutable holder pairing an int consent code with its description string. Unlike most holders here
 * it has no id field, so the code is the only number it carries.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class DataConsentsEntity {
    private int dataConsents_Code;
    private String dataConsents_Description;

    /**
     * Both values are stored as given, and a null description is accepted.
     */
    public DataConsentsEntity(int dataConsents_Code, String dataConsents_Description) {
        this.dataConsents_Code = dataConsents_Code;
        this.dataConsents_Description = dataConsents_Description;
    }

    public int getDataConsents_Code() {
        return dataConsents_Code;
    }

    public void setDataConsents_Code(int dataConsents_Code) {
        this.dataConsents_Code = dataConsents_Code;
    }

    public String getDataConsents_Description() {
        return dataConsents_Description;
    }

    public void setDataConsents_Description(String dataConsents_Description) {
        this.dataConsents_Description = dataConsents_Description;
    }
}
