/*
 * Reads the number categories table through the database's DAO for two tasks: building the
 * code-to-description map for a category picker, and formatting a phone number's label from its
 * category and price.
 */
package com.lanrovio.ewallet.controller.postpaid;

import android.app.Activity;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.database.mPartnerDatabase;
import com.lanrovio.ewallet.data.database.postpaid.NumberCategoriesEntity;
import com.lanrovio.ewallet.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostpaidSearchPhoneNoController {

    /**
     * With isAll false, the map holds at most one entry, the first row whose code is 0, and
     * eliminate is ignored. With isAll true, it holds an "All" entry under key -1 plus every row,
     * leaving out code 9 when eliminate is set. HashMap keeps no order, and when a code repeats,
     * the last row's description wins.
     */
    public Map<Integer, String> getNumberCategories(mPartnerDatabase database, boolean eliminate, boolean isAll) {
        int code;
        String desc;
        Map<Integer, String> numberCategoriesSpn = new HashMap<>();
        if (isAll) numberCategoriesSpn.put(-1, "All");

        // If the DAO returns null, the result is just the "All" entry, or an empty map when isAll
        // is false.
        List<NumberCategoriesEntity> data = database.getNumberCategoriesDAO().getAll();
        if (data != null) {
            if (!isAll) {
                for (NumberCategoriesEntity entity : data) {
                    code = entity.getNumberCategories_Code();
                    if (code == 0) {
                        desc = entity.getNumberCategories_Desc();
                        numberCategoriesSpn.put(code, desc);
                        break;
                    }
                }
            }else {
                for (NumberCategoriesEntity entity : data) {
                    code = entity.getNumberCategories_Code();

                    if (eliminate) {
                        if (code != 9) {
                            desc = entity.getNumberCategories_Desc();
                            numberCategoriesSpn.put(code, desc);
                        }
                    }else {
                        desc = entity.getNumberCategories_Desc();
                        numberCategoriesSpn.put(code, desc);
                    }
                }
            }
        }

        return numberCategoriesSpn;
    }

    public String getPhoneNoDesc(Activity activity, mPartnerDatabase database, Utils utils, String DataNo, int Code, double Price) {
        String desc;
        String[] array;
        String priceText;

        // The description is looked up by both price and code, and only its first space-separated
        // word is kept. For example, "Gold Number" becomes "Gold". The label joins the number, the
        // bracket resources, that word, the RM resource and the price from toTwoDecimal.
        desc = database.getNumberCategoriesDAO().getDescByCode(Price, Code);
        array = desc.split(" ");
        priceText = utils.toTwoDecimal(Price);
        return DataNo + " " + activity.getString(R.string.strOpenBracket) + array[0] + " " + activity.getString(R.string.strRM) + " " + priceText + activity.getString(R.string.strCloseBracket);
    }


}
