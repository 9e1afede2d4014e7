/*
 * Holds one programme as an integer code, a description and an auto-reload amount, with no id
 * field; the constructor sets all three, and the other members are plain accessors.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class ProgrammesEntity {

    //variable
    private int programme_Code;
    private String programme_Description;
    /**
     * The amount is a String, so it is stored and returned as text, and any arithmetic on it needs
     * parsing first.
     */
    private String autoReloadAmount;

    // Constructor
    public ProgrammesEntity(int programme_Code, String programme_Description, String autoReloadAmount) {
        this.programme_Code = programme_Code;
        this.programme_Description = programme_Description;
        this.autoReloadAmount = autoReloadAmount;
    }

    // get and set
    public int getProgramme_Code() {
        return programme_Code;
    }

    public void setProgramme_Code(int programme_Code) {
        this.programme_Code = programme_Code;
    }

    public String getProgramme_Description() {
        return programme_Description;
    }

    public void setProgramme_Description(String programme_Description) {
        this.programme_Description = programme_Description;
    }

    public String getAutoReloadAmount() {
        return autoReloadAmount;
    }

    public void setAutoReloadAmount(String autoReloadAmount) {
        this.autoReloadAmount = autoReloadAmount;
    }
}
