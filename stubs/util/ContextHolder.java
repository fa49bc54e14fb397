// Stand-in for Huawei AGConnect core (its process-wide context holder), not served.
package util;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
