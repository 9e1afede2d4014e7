/*
 * Deletes a saved prepaid activation draft together with its image, new-line and video rows, all
 * keyed by the same activation ID.
 */
package com.lanrovio.ewallet.controller.prepaid;

import android.app.Activity;

import com.lanrovio.ewallet.data.database.mPartnerDatabase;

public class Summary_Detail_Function {

    Activity activity;

    public Summary_Detail_Function(Activity activity) {
        this.activity = activity;
    }

    public void removeAllDraftRecord(long ID) {
        mPartnerDatabase db = mPartnerDatabase.getInstance(activity);
        // The activation row is removed by its own ID, while the three child tables are cleared
        // wherever their activation ID matches that value.
        db.getActivationPrepaidDAO().deleteByID(ID);
        db.getImagePrepaidDAO().deleteByActivationID(ID);
        db.getNewLinePrepaidDAO().deleteByActivationID(ID);
        db.getVideoPrepaidDAO().deleteByActivationID(ID);
    }

}
