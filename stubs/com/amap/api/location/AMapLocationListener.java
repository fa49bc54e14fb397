// Stand-in for AMap's location SDK (com.amap.api.location); see AMapLocationClient.
package com.amap.api.location;

/** Hears each answer of the client: a fix, or an error code and text. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
