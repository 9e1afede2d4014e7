/*
 * Translates integer photo request codes for ID documents into stored image IDs and type names,
 * and links each real capture code to its temporary counterpart. getRequestCodeTemp turns a real
 * code into its temporary code. getTempImageInfo resolves either kind of code to an ID read from
 * AppController's static fields, plus a type label. isTempImage tells the two kinds apart, and
 * getIdTypeName separately turns an ID type number into a label.
 */
package com.lanrovio.ewallet.controller.prepaid;

import android.app.Activity;

import com.lanrovio.ewallet.data.customlist.TempImageInfo;
import com.lanrovio.ewallet.utils.AppController;

public class Document_Detail_Function {

    Activity activity;

    public Document_Detail_Function(Activity activity) {
        this.activity = activity;
    }

    // Maps a camera request code to the stored image ID and image type name
    public TempImageInfo getTempImageInfo(int requestCode) {

        // Each branch reads the AppController field when the method is called, so the returned ID
        // is whatever is stored there at that moment. For example, getTempImageInfo(14) returns
        // the temporary passport ID with the type ImagePassportFrontTemp.
        if (requestCode == 1) {
            return new TempImageInfo(AppController.tempImageID_ICFront, "ImageIDFront");
        } else if (requestCode == 2) {
            return new TempImageInfo(AppController.tempImageID_ICBack, "ImageIDBack");
        } else if (requestCode == 10) {
            return new TempImageInfo(AppController.tempImageID_MilitaryFront, "MilitaryFront");
        } else if (requestCode == 11) {
            return new TempImageInfo(AppController.tempImageID_MilitaryBack, "MilitaryBack");
        } else if (requestCode == 12) {
            return new TempImageInfo(AppController.tempImageID_PoliceFront, "ImagePoliceFront");
        } else if (requestCode == 13) {
            return new TempImageInfo(AppController.tempImageID_PoliceBack, "ImagePoliceBack");
        } else if (requestCode == 5) {
            return new TempImageInfo(AppController.tempImageID_PassportFront, "ImagePassportFront");
        } else if (requestCode == 6) {
            return new TempImageInfo(AppController.tempImageID_ICFront_Temp, "ImageIDFrontTemp");
        } else if (requestCode == 7) {
            return new TempImageInfo(AppController.tempImageID_ICBack_Temp, "ImageIDBackTemp");
        } else if (requestCode == 15) {
            return new TempImageInfo(AppController.tempImageID_MilitaryFront_Temp, "MilitaryFrontTemp");
        } else if (requestCode == 16) {
            return new TempImageInfo(AppController.tempImageID_MilitaryBack_Temp, "MilitaryBackTemp");
        } else if (requestCode == 17) {
            return new TempImageInfo(AppController.tempImageID_PoliceFront_Temp, "ImagePoliceFrontTemp");
        } else if (requestCode == 18) {
            return new TempImageInfo(AppController.tempImageID_PoliceBack_Temp, "ImagePoliceBackTemp");
        } else if (requestCode == 14) {
            return new TempImageInfo(AppController.tempImageID_PassportFront_Temp, "ImagePassportFrontTemp");
        } else if (requestCode == 3 || requestCode == 4) {
            return new TempImageInfo(AppController.tempImageID_SupportDoc, "ImageSupport");
        }

        // Any unlisted code, including 0 and negatives, falls through to ID 0 with an empty type
        // rather than throwing, so callers have to detect that pair themselves.
        return new TempImageInfo(0, "");
    }

    /**
     * Only 2 and 10 have labels; every other ID type yields an empty string.
     */
    public String getIdTypeName(int idType) {

        if (idType == 2)
            return "PASSPORT";
        else if (idType == 10)
            return "IMM13";
        else
            return "";
    }

    // Returns the temporary request code paired with a real one, or 0 if none
    public int getRequestCodeTemp(int requestCodeReal) {

        // The pairs are 1 to 6, 2 to 7, 5 to 14, and 10 to 13 onto 15 to 18. Codes 3 and 4 have no
        // temporary pair and return 0, as do codes that are already temporary.
        if (requestCodeReal == 1)
            return 6;
        else if (requestCodeReal == 2)
            return 7;
        else if (requestCodeReal == 5)
            return 14;
        else if (requestCodeReal == 10)
            return 15;
        else if (requestCodeReal == 11)
            return 16;
        else if (requestCodeReal == 12)
            return 17;
        else if (requestCodeReal == 13)
            return 18;
        else
            return 0;
    }

    public boolean isTempImage(int requestCode) {
        // True for exactly the seven codes getRequestCodeTemp can return, so
        // isTempImage(getRequestCodeTemp(x)) is false only when x has no pair and 0 comes back.
        return requestCode == 6
                || requestCode == 7
                || requestCode == 14
                || requestCode == 15
                || requestCode == 16
                || requestCode == 17
                || requestCode == 18;

    }
}
