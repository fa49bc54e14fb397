// Stand-in for Huawei AGConnect core (AGConnectOptions), not served: one instance's settings.
package core;

import android.content.Context;

public interface ConnectOptions {
    Context getContext();

    /** Key of the instance these options make. */
    String getIdentifier();

    RoutePolicy getRoutePolicy();

    /** The setting at a path such as "/agcgw/url", or null. */
    String getString(String path);
}
