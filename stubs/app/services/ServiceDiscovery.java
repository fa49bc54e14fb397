// Stand-in for Huawei AGConnect core's service registrar discovery, not served. The real one
// finds service registrars of AGConnect SDKs through the manifest; this app bundles none, so a
// plain stand-in: it finds no services.
package app.services;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import component.ServiceModule;

public class ServiceDiscovery {
    public ServiceDiscovery(Context context) {
    }

    public List<ServiceModule> getServices() {
        return new ArrayList<>();
    }
}
