// Stand-in for Play services' com.google.android.gms.common.GoogleApiAvailability (play-services-base: it
// needs the Play services app and manifest meta-data). It answers as a device with Play services does:
// SUCCESS (a test sets a device without them with setAvailable(false)). ConnectionResult comes from the served play-services-basement.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    private static boolean available = true;

    /** Test entry: whether the device has Google Play services (a Huawei device has not). */
    public static void setAvailable(boolean hasPlayServices) {
        available = hasPlayServices;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return available ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }
}
