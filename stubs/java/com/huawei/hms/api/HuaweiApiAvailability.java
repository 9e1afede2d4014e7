// Stand-in for Huawei's com.huawei.hms.api.HuaweiApiAvailability (HMS is served only by Huawei's own
// repository). It answers as a device without Huawei Mobile Services does: SERVICE_MISSING, unless a test
// sets a device that has them (setAvailable(true)).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    private static boolean available;

    /** Test entry: whether the device has Huawei Mobile Services. */
    public static void setAvailable(boolean hasHms) {
        available = hasHms;
    }

    private HuaweiApiAvailability() {
    }

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return available ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
