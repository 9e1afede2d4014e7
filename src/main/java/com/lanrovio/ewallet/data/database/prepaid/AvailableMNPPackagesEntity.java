/*
 * Holds one available MNP package entry: an integer package code, its description and a programme
 * code. There is no id field, so the constructor fills every field and none is left at a default.
 * The remaining members are plain accessors.
 */
package com.lanrovio.ewallet.data.database.prepaid;

public class AvailableMNPPackagesEntity {

    //variable
    private int availableMNPPackage_Code;
    private String availableMNPPackage_Description;
    /**
     * The programme code is kept as text here, while ProgrammesEntity stores its programme_Code as
     * an int, so matching the two needs a conversion.
     */
    private String availableMNPProgramme_Code;

    // Constructor
    public AvailableMNPPackagesEntity(int availableMNPPackage_Code, String availableMNPPackage_Description, String availableMNPProgramme_Code) {
        this.availableMNPPackage_Code = availableMNPPackage_Code;
        this.availableMNPPackage_Description = availableMNPPackage_Description;
        this.availableMNPProgramme_Code = availableMNPProgramme_Code;
    }

    // get and set
    public int getAvailableMNPPackage_Code() {
        return availableMNPPackage_Code;
    }

    public void setAvailableMNPPackage_Code(int availableMNPPackage_Code) {
        this.availableMNPPackage_Code = availableMNPPackage_Code;
    }

    public String getAvailableMNPPackage_Description() {
        return availableMNPPackage_Description;
    }

    public void setAvailableMNPPackage_Description(String availableMNPPackage_Description) {
        this.availableMNPPackage_Description = availableMNPPackage_Description;
    }

    public String getAvailableMNPProgramme_Code() {
        return availableMNPProgramme_Code;
    }

    public void setAvailableMNPProgramme_Code(String availableMNPProgramme_Code) {
        this.availableMNPProgramme_Code = availableMNPProgramme_Code;
    }
}
