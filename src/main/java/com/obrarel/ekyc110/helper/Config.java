package com.obrarel.ekyc110.helper;

/**
 * Patterns of the MyKad number as text recognition reads it.
 */
public class Config {
    /**
     * Front: the number alone, 6-2-4 digits, e.g. "123456-12-1234".
     */
    public static final String IC_REGEX = "\\d{6}-\\d{2}-\\d{4}";
    /**
     * Back: the number followed by a hyphen and the rest of the line, e.g. "123456-12-1234-01-01".
     */
    public static final String IC_REGEX_BACK = "\\d{6}-\\d{2}-\\d{4}-.*";
}
