// Stand-in for Huawei AGConnect core (its JSON processor registry), not served: settings whose
// value is worked out from the options (config.ServicesConfig.getString asks these first).
package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigProcessors {
    public interface Processor {
        String process(ConnectOptions options);
    }

    private static final Map<String, Processor> PROCESSORS = new ConcurrentHashMap<>();

    public static void register(String path, Processor processor) {
        PROCESSORS.put(path, processor);
    }

    public static Processor get(String path) {
        return PROCESSORS.get(path);
    }
}
