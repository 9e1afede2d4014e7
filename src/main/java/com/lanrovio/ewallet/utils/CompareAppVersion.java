/*
 * Chooses an update response code from three version strings of the form "M.m.p", reading one
 * digit each at indexes 0, 2 and 4. A string of 3 or fewer characters counts as 0.0.0, and a
 * missing patch counts as 0. It returns updateResponseCode when min is above max, techResponseCode
 * when current is above max, and 0 otherwise.
 */
package com.lanrovio.ewallet.utils;

public class CompareAppVersion {

    public int getResponseCode(String strCurrent_ApkVersion, String strMin_AppVersion, String strMax_AppVersion, int techResponseCode, int updateResponseCode) {

        int currentMajor = 0, currentMinor = 0, currentPatch = 0, minMajor = 0, minMinor = 0, minPatch = 0, maxMajor = 0, maxMinor = 0, maxPatch = 0;

        // Each part is read as a single character, so "1.10.0" yields minor 1; a null string
        // throws NullPointerException at length().
        if (strCurrent_ApkVersion.length() > 3) {
            currentMajor = Character.getNumericValue(strCurrent_ApkVersion.charAt(0));
            currentMinor = Character.getNumericValue(strCurrent_ApkVersion.charAt(2));
            currentPatch = strCurrent_ApkVersion.length() > 4 ? Character.getNumericValue(strCurrent_ApkVersion.charAt(4)) : 0;
        }

        if (strMin_AppVersion.length() > 3) {
            minMajor = Character.getNumericValue(strMin_AppVersion.charAt(0));
            minMinor = Character.getNumericValue(strMin_AppVersion.charAt(2));
            minPatch = strMin_AppVersion.length() > 4 ? Character.getNumericValue(strMin_AppVersion.charAt(4)) : 0;
        }

        if (strMax_AppVersion.length() > 3) {
            maxMajor = Character.getNumericValue(strMax_AppVersion.charAt(0));
            maxMinor = Character.getNumericValue(strMax_AppVersion.charAt(2));
            maxPatch = strMax_AppVersion.length() > 4 ? Character.getNumericValue(strMax_AppVersion.charAt(4)) : 0;
        }

        // The min/max checks run first, and current is compared only when min and max share major
        // and minor and min patch is not above max patch. With min "1.5.0" and max "1.9.0", minor
        // 9 > 5 returns 0 even for current "2.0.0".
        if (minMajor > maxMajor) {
            return updateResponseCode;
        } else if (maxMajor > minMajor) {
            return 0;
        } else if (minMinor > maxMinor) {
            return updateResponseCode;
        } else if (maxMinor > minMinor) {
            return 0;
        } else if (minPatch > maxPatch) {
            return updateResponseCode;
        } else if (currentMajor > maxMajor) {
            return techResponseCode;
        } else if (maxMajor > currentMajor) {
            return 0;
        } else if (currentMinor > maxMinor) {
            return techResponseCode;
        } else if (maxMinor > currentMinor) {
            return 0;
        } else if (currentPatch > maxPatch) {
            return techResponseCode;
        } else {
            return 0;
        }
    }
}
