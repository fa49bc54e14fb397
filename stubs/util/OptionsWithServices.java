// Stand-in for Huawei AGConnect core (options that carry their own services), not served.
package util;

import java.util.List;

import component.ServiceModule;

public interface OptionsWithServices {
    List<ServiceModule> getServices();
}
