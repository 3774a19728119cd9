// Stand-in for com.google.android.gms.location.LocationServices (Google Play services location,
// which needs the Play services app that a Robolectric run lacks): hands out the fused location
// client, which reads the device's android.location.LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
