/*
 * Mutable holder pairing an int country code with its description string, plus an id that the
 * constructor leaves at 0 until setId is called.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class CountriesEntity {
    private int id;
    private int countries_Code;
    private String countries_Desc;

    public CountriesEntity(int countries_Code, String countries_Desc) {
        this.countries_Code = countries_Code;
        this.countries_Desc = countries_Desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the int code as stored; nothing checks it against the description.
     */
    public int getCountries_Code() {
        return countries_Code;
    }

    public void setCountries_Code(int countries_Code) {
        this.countries_Code = countries_Code;
    }

    public String getCountries_Desc() {
        return countries_Desc;
    }

    public void setCountries_Desc(String countries_Desc) {
        this.countries_Desc = countries_Desc;
    }
}
