// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): it draws nothing and
// keeps the camera target and the markers the app sets, so a run or test can read them
// (getCameraPosition, getMarkers).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /**
     * The target is null until the first animateCamera; the real map always reports a non-null
     * target.
     */
    private CameraPosition cameraPosition = new CameraPosition(null);
    private final List<Marker> markers = new ArrayList<>();

    public void setMinZoomPreference(float minZoomPreference) {
    }

    /** The camera moves at once; there is no animation to wait for. */
    public void animateCamera(CameraUpdate update) {
        this.cameraPosition = new CameraPosition(update.target);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    /** Not in the real API: the markers added so far, for reading the result. */
    public List<Marker> getMarkers() {
        return markers;
    }
}
