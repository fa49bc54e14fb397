// Stand-in for AMap's 3D map SDK (com.amap.api.maps), whose only served build (3dmap 8.0.0)
// lacks MapsInitializer's privacy calls and renders natively: a plain map stand-in with the
// members the app calls; MapView draws the markers on a plain grid around the camera target.
package com.amap.api.maps;

import android.content.Context;

/** The privacy consent the SDK asks for; this stand-in sends nothing anywhere, so it needs none. */
public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
