/*
 * Immutable pairing of a package description with its integer code; both are set once by the
 * constructor and only read afterwards.
 */
package com.lanrovio.ewallet.data.customlist;

/**
 * One prepaid package: its description and code.
 */
public class PackageList {

    private final String desc;
    private final int code;

    public PackageList(String desc, int code) {
        this.desc = desc;
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public int getCode() {
        return code;
    }
}
