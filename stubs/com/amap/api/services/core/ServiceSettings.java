// Stand-in for AMap's search SDK (com.amap.api.services: ServiceSettings, AMapException, LatLonPoint,
// PoiItem, and poisearch's PoiSearch and PoiResult). The served SDK asks AMap's place service, a
// server that can't be had here and has no setting for its host; this one finds the places around
// a point with the device's own android.location.Geocoder. Here: the privacy consent it checks.
package com.amap.api.services.core;

import android.content.Context;

public class ServiceSettings {
    private static boolean privacyShown, privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Whether the user was shown the privacy terms and agreed to them. */
    public static boolean isPrivacyAgreed() {
        return privacyShown && privacyAgreed;
    }
}
