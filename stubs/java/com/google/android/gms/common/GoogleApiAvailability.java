// Stand-in for Play services' com.google.android.gms.common.GoogleApiAvailability (play-services-base: it
// needs the Play services app and manifest meta-data). It answers as a device with Play services does:
// SUCCESS. ConnectionResult comes from the served play-services-basement.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
