/*
 * Holds one race entry as a string code and a description, plus a numeric id that the constructor
 * leaves at 0 until setId assigns it; all other members are plain accessors.
 */
package com.lanrovio.ewallet.data.database.postpaid;

public class RacesEntity {

    // variable
    private int id;
    private String races_Code;
    private String races_Description;

    // constructor
    public RacesEntity(String races_Code, String races_Description) {
        // Only the code and description come from the caller; id keeps its default of 0.
        this.races_Code = races_Code;
        this.races_Description = races_Description;
    }

    // get and set
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRaces_Code() {
        return races_Code;
    }

    public void setRaces_Code(String races_Code) {
        this.races_Code = races_Code;
    }

    public String getRaces_Description() {
        return races_Description;
    }

    public void setRaces_Description(String races_Description) {
        this.races_Description = races_Description;
    }
}
