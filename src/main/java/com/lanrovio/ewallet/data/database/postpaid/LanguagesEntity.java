/*
 * Mutable holder pairing a language code with a description, plus an id that the constructor
 * leaves at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class LanguagesEntity {
    private int id;
    /**
     * The code is a string, not an int as in the country, donor and other coded holders, so it can
     * hold non-numeric codes.
     */
    private String languages_Code;
    private String languages_Description;

    public LanguagesEntity(String languages_Code, String languages_Description) {
        this.languages_Code = languages_Code;
        this.languages_Description = languages_Description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLanguages_Code() {
        return languages_Code;
    }

    public void setLanguages_Code(String languages_Code) {
        this.languages_Code = languages_Code;
    }

    public String getLanguages_Description() {
        return languages_Description;
    }

    public void setLanguages_Description(String languages_Description) {
        this.languages_Description = languages_Description;
    }
}
