package com.lanrovio.ewallet.utils;

public class CompareAppVersion {

    /**
     * Each version is read as single-digit parts at indexes 0, 2 and 4, e.g. "1.2.3" gives 1, 2,
     * 3. A string of three characters or fewer leaves all its parts at 0.
     */
    public int getResponseCode(String strCurrent_ApkVersion, String strMin_AppVersion, String strMax_AppVersion, int techResponseCode, int updateResponseCode) {

        int ruta = 0, rutb = 0, rutc = 0, rutmina = 0, rutminb = 0, rutminc = 0, rutmaxa = 0, rutmaxb = 0, rutmaxc = 0;

        if (strCurrent_ApkVersion.length() > 3) {
            ruta = Character.getNumericValue(strCurrent_ApkVersion.charAt(0));
            rutb = Character.getNumericValue(strCurrent_ApkVersion.charAt(2));
            rutc = strCurrent_ApkVersion.length() > 4 ? Character.getNumericValue(strCurrent_ApkVersion.charAt(4)) : 0;
        }

        if (strMin_AppVersion.length() > 3) {
            rutmina = Character.getNumericValue(strMin_AppVersion.charAt(0));
            rutminb = Character.getNumericValue(strMin_AppVersion.charAt(2));
            rutminc = strMin_AppVersion.length() > 4 ? Character.getNumericValue(strMin_AppVersion.charAt(4)) : 0;
        }

        if (strMax_AppVersion.length() > 3) {
            rutmaxa = Character.getNumericValue(strMax_AppVersion.charAt(0));
            rutmaxb = Character.getNumericValue(strMax_AppVersion.charAt(2));
            rutmaxc = strMax_AppVersion.length() > 4 ? Character.getNumericValue(strMax_AppVersion.charAt(4)) : 0;
        }

        // Min is checked against max first. Current is compared with max only when their major and
        // minor parts match and min's patch does not exceed max's. E.g. min and max "1.2.3" with
        // current "1.2.4" gives techResponseCode, and min "2.0.0" with max "1.9.9" gives
        // updateResponseCode.
        if (rutmina > rutmaxa) {
            return updateResponseCode;
        } else if (rutmaxa > rutmina) {
            return 0;
        } else if (rutminb > rutmaxb) {
            return updateResponseCode;
        } else if (rutmaxb > rutminb) {
            return 0;
        } else if (rutminc > rutmaxc) {
            return updateResponseCode;
        } else if (ruta > rutmaxa) {
            return techResponseCode;
        } else if (rutmaxa > ruta) {
            return 0;
        } else if (rutb > rutmaxb) {
            return techResponseCode;
        } else if (rutmaxb > rutb) {
            return 0;
        } else if (rutc > rutmaxc) {
            return techResponseCode;
        } else {
            return 0;
        }
    }
}
