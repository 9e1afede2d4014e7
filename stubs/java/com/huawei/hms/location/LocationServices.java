// Stand-in for Huawei's com.huawei.hms.location.LocationServices (HMS is served only by Huawei's own repository).
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
