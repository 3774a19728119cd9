// Stand-in for com.google.android.gms.maps.model.Marker (play-services-maps): keeps its position.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    /**
     * Only stores the position, unlike a real marker, which also moves on the shown map.
     */
    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
