/*
 * A RecyclerView view holder that carries a checkbox reference for a consent row.
 */
package com.lanrovio.ewallet.data.customlist;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

public class DataConsent_ViewHolder extends RecyclerView.ViewHolder {

    private CheckBox itemCheckbox;

    /**
     * The constructor does not look up the checkbox, so getItemCheckbox returns null until
     * setItemCheckbox is called.
     */
    public DataConsent_ViewHolder(View itemView) {
        super(itemView);

    }

    public CheckBox getItemCheckbox() {
        return itemCheckbox;
    }

    public void setItemCheckbox(CheckBox itemCheckbox) {
        this.itemCheckbox = itemCheckbox;
    }

}
