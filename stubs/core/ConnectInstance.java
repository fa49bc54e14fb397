// Stand-in for Huawei AGConnect core (AGConnectInstance), not served: the base of the app's
// app.services.ServiceInstance.
package core;

import android.content.Context;

public abstract class ConnectInstance {
    public abstract Context getContext();

    public abstract String getAppId();

    public abstract ConnectOptions getConfig();

    public abstract <T> T getService(Class<? super T> anInterface);
}
