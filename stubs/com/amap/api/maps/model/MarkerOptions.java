// Stand-in for AMap's 3D map SDK (com.amap.api.maps), whose only served build (3dmap 8.0.0)
// lacks MapsInitializer's privacy calls and renders natively: a plain map stand-in with the
// members the app calls; MapView draws the markers on a plain grid around the camera target.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** The stand-in's markers are not moved by touch. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
