/*
 * Pairs a stored image ID with its type name in two public, mutable fields.
 */
package com.lanrovio.ewallet.data.customlist;

public class TempImageInfo {

    public int tempImageID;
    public String tempImageType;

    public TempImageInfo(int ID, String type) {
        this.tempImageID = ID;
        this.tempImageType = type;
    }
}
