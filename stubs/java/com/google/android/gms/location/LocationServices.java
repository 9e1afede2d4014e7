// Stand-in for Play services' com.google.android.gms.location.LocationServices (play-services-location).
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    /**
     * Here API is a plain named Api, while Play services types it as
     * Api<Api.ApiOptions.NoOptions>.
     */
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
