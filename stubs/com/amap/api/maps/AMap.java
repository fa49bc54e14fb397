// Stand-in for AMap's 3D map SDK (com.amap.api.maps), whose only served build (3dmap 8.0.0)
// lacks MapsInitializer's privacy calls and renders natively: a plain map stand-in with the
// members the app calls; MapView draws the markers on a plain grid around the camera target.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** The map's state: camera target and zoom (3..20) and the markers; changes redraw the view. */
public final class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(39.908823, 116.397470);
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = Math.max(3, Math.min(20, update.zoom));
        view.invalidate();
    }

    /** Moves the camera at once (no animation in this stand-in). */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}
