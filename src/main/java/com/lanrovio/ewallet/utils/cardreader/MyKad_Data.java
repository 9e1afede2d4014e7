package com.lanrovio.ewallet.utils.cardreader;

/**
 * The holder's details read from a MyKad.
 */
public class MyKad_Data {
    String name = "";
    String nric = "";

    public String GetName() {
        return name;
    }

    public String GetNric() {
        return nric;
    }
}
