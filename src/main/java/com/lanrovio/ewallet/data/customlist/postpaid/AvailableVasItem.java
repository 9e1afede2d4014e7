/*
 * Holds one selectable item as a mutable pair of a code and a description plus a checked flag, all
 * set by the constructor and changed through setters; nothing here validates or compares the
 * values.
 */
package com.lanrovio.ewallet.data.customlist.postpaid;

public class AvailableVasItem {

    private String vasItem_Code;
    private String vasItem_Desc;
    /**
     * Selection state, kept apart from code and description; setChecked changes it in place on the
     * same instance.
     */
    private boolean isChecked;

    public AvailableVasItem(String vasItem_Code, String vasItem_Desc, boolean isChecked) {
        this.vasItem_Code = vasItem_Code;
        this.vasItem_Desc = vasItem_Desc;
        this.isChecked = isChecked;
    }

    public String getVasItem_Code() {
        return vasItem_Code;
    }

    public void setVasItem_Code(String vasItem_Code) {
        this.vasItem_Code = vasItem_Code;
    }

    public String getVasItem_Desc() {
        return vasItem_Desc;
    }

    public void setVasItem_Desc(String vasItem_Desc) {
        this.vasItem_Desc = vasItem_Desc;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
