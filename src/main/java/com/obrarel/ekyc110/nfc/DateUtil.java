package com.obrarel.ekyc110.nfc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    /**
     * MRZ date "yyMMdd" to "yyyy-MM-dd". The century is picked within 80 years before and 20
     * after today, so "850312" gives "1985-03-12" and "300101" gives "2030-01-01". Text that is no
     * MRZ date is returned as it is.
     */
    public static String convertFromMrzDate(String mrzDate) {
        try {
            SimpleDateFormat mrz = new SimpleDateFormat("yyMMdd", Locale.US);
            mrz.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(mrz.parse(mrzDate));
        } catch (ParseException e) {
            return mrzDate;
        }
    }
}
