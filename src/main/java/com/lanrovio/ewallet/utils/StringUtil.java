/*
 * True for null or zero-length text; a lone space counts as non-empty.
 */
package com.lanrovio.ewallet.utils;

public class StringUtil {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
