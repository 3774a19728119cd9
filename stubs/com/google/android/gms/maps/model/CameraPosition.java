// Stand-in for com.google.android.gms.maps.model.CameraPosition (play-services-maps): the camera
// target, for reading where the map was moved.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
