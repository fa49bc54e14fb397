// Stand-in for OPPO Heytap push (com.heytap.msp.push.HeytapPushManager): after init, registering
// makes a registration id (kept in this app's preferences) and hands it to the callback on the
// main thread with code 0; unregistering reports code 0 too. It delivers no pushes.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static ICallBackResultService callback;

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext();
    }

    /** True once init has run. */
    public static boolean isSupportPush(Context ctx) {
        // The Heytap SDK asks whether the device's push service is present, but this stub only
        // checks that init ran.
        return context != null;
    }

    public static void setPushCallback(ICallBackResultService service) {
        callback = service;
    }

    public static void register(Context ctx, String appKey, String appSecret,
                                ICallBackResultService service) {
        callback = service;
        SharedPreferences prefs = ctx.getSharedPreferences("heytap_push_stub", Context.MODE_PRIVATE);
        String regId = prefs.getString(appKey, null);
        if (regId == null) {
            // The id is made locally here, not issued by Heytap's servers.
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(appKey, regId).apply();
        }
        String id = regId;
        MAIN.post(() -> {
            if (callback != null) callback.onRegister(0, id);
        });
    }

    public static void unRegister() {
        if (context != null) {
            context.getSharedPreferences("heytap_push_stub", Context.MODE_PRIVATE).edit().clear().apply();
        }
        MAIN.post(() -> {
            if (callback != null) callback.onUnRegister(0);
        });
    }

    /** No pushes are delivered by this stand-in, so there is nothing to pause. */
    public static void pausePush() {
    }

    public static void resumePush() {
    }
}
