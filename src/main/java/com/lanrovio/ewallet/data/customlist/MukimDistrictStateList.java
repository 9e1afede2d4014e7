/*
 * Pairs a mukim/district display string with its state ID and mukim ID for use in a selectable
 * list.
 */
package com.lanrovio.ewallet.data.customlist;

public class MukimDistrictStateList {

    String mukimDistrict;
    int stateId;
    int mukimId;
    /**
     * stateId and mukimId are both ints passed second and third, so swapping them compiles and
     * stores each value in the other's field.
     */
    public MukimDistrictStateList(String mukimDistrict, int stateId, int mukimId) {
        this.mukimDistrict = mukimDistrict;
        this.stateId = stateId;
        this.mukimId = mukimId;
    }

    public String getMukimDistrict() {
        return mukimDistrict;
    }

    public void setMukimDistrict(String mukimDistrict) {
        this.mukimDistrict = mukimDistrict;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getMukimId() {
        return mukimId;
    }

    public void setMukimId(int mukimId) {
        this.mukimId = mukimId;
    }

}
