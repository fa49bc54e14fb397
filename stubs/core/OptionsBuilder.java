// Stand-in for Huawei AGConnect core (AGConnectOptionsBuilder), not served: what
// ServiceInstance.initializeFromProvider applies to config.ServicesConfig before building.
package core;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import config.ServicesConfig;

public class OptionsBuilder {
    private InputStream inputStream;
    private final Map<String, String> customValues = new HashMap<>();
    private RoutePolicy routePolicy = RoutePolicy.UNKNOWN;

    public OptionsBuilder setInputStream(InputStream in) {
        inputStream = in;
        return this;
    }

    public OptionsBuilder setCustomValue(String path, String value) {
        customValues.put(path, value);
        return this;
    }

    public OptionsBuilder setRoutePolicy(RoutePolicy policy) {
        routePolicy = policy;
        return this;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public Map<String, String> getCustomValues() {
        return customValues;
    }

    public RoutePolicy getRoutePolicy() {
        return routePolicy;
    }

    /** The process's ServicesConfig (which the values were applied to). */
    public ConnectOptions build(Context context) {
        // The stream, custom values and policy set on this builder are not used here, unlike the
        // SDK's build, which makes options from them.
        return ServicesConfig.fromContext(context);
    }
}
