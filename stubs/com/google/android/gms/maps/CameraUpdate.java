// Stand-in for com.google.android.gms.maps.CameraUpdate (play-services-maps): the target a camera
// move goes to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
