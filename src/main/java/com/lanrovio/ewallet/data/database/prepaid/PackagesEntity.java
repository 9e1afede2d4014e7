/*
 * Holds one package as an integer package code, a description and a programme code, with no id
 * field; the constructor fills all three, and the other members are plain accessors.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class PackagesEntity {

    //variable
    private int package_Code;
    private String package_Description;
    /**
     * The programme code is held as text here, while ProgrammesEntity and NewLinePrepaidEntity
     * hold programme_Code as an int.
     */
    private String programme_Code;

    // constructor
    public PackagesEntity(int package_Code, String package_Description, String programme_Code) {
        this.package_Code = package_Code;
        this.package_Description = package_Description;
        this.programme_Code = programme_Code;
    }

    // get and set
    public int getPackage_Code() {
        return package_Code;
    }

    public void setPackage_Code(int package_Code) {
        this.package_Code = package_Code;
    }

    public String getPackage_Description() {
        return package_Description;
    }

    public void setPackage_Description(String package_Description) {
        this.package_Description = package_Description;
    }

    public String getProgramme_Code() {
        return programme_Code;
    }

    public void setProgramme_Code(String programme_Code) {
        this.programme_Code = programme_Code;
    }
}
