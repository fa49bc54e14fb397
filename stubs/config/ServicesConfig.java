// Stand-in for Huawei AGConnect core (AGConnectServicesConfig), not served: the settings of the
// default instance, read from assets/agconnect-services.json when the app ships one (JSON objects
// become paths such as "/agcgw/url"), overlaid by setInputStream and setValue.
package config;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import core.ConfigProcessors;
import core.ConnectOptions;
import core.RoutePolicy;
import util.StreamUtils;

public class ServicesConfig implements ConnectOptions {
    private static ServicesConfig instance;

    private final Context context;
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<String, String> customValues = new ConcurrentHashMap<>();
    private RoutePolicy routePolicy;

    private ServicesConfig(Context context) {
        this.context = context;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            setInputStream(in);
        } catch (IOException e) {
            // No config file shipped: no values.
        }
    }

    /** The one config of this process. */
    public static synchronized ServicesConfig fromContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null) instance = new ServicesConfig(app);
        return instance;
    }

    /** Replaces the file values with the JSON read from in. */
    public void setInputStream(InputStream in) {
        try {
            JSONObject json = new JSONObject(StreamUtils.readToString(in, "UTF-8"));
            values.clear();
            flatten("", json);
        } catch (IOException | JSONException e) {
            Log.e("ServicesConfig", "bad config stream: " + e.getMessage());
        }
    }

    private void flatten(String prefix, JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) {
                flatten(prefix + "/" + key, (JSONObject) value);
            } else {
                values.put(prefix + "/" + key, String.valueOf(value));
            }
        }
    }

    public void setValue(String path, String value) {
        customValues.put(normalize(path), value);
    }

    public void setRoutePolicy(RoutePolicy policy) {
        routePolicy = policy;
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getIdentifier() {
        return "DEFAULT_INSTANCE";
    }

    /** The set policy, else the file's "/region", else UNKNOWN. */
    @Override
    public RoutePolicy getRoutePolicy() {
        if (routePolicy != null) return routePolicy;
        String region = getString("/region");
        return region == null ? RoutePolicy.UNKNOWN : RoutePolicy.fromName(region);
    }

    /** A registered processor first, then setValue values, then the file. */
    @Override
    public String getString(String path) {
        String key = normalize(path);
        ConfigProcessors.Processor processor = ConfigProcessors.get(key);
        if (processor != null) return processor.process(this);
        String custom = customValues.get(key);
        return custom != null ? custom : values.get(key);
    }
}
