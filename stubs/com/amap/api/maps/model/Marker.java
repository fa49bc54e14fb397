// Stand-in for AMap's 3D map SDK (com.amap.api.maps), whose only served build (3dmap 8.0.0)
// lacks MapsInitializer's privacy calls and renders natively: a plain map stand-in with the
// members the app calls; MapView draws the markers on a plain grid around the camera target.
package com.amap.api.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
