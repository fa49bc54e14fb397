// Stand-in for Huawei HMS push (com.huawei.hms.aaid.HmsInstanceId), which no public registry
// serves: hands out a push token per app id, kept in this app's preferences so it stays the same.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    /** The token of appId for the scope (e.g. "HCM"); made on first use. */
    public String getToken(String appId, String scope) {
        // HMS gets this token from its servers and can throw ApiException, but here it is local
        // and random.
        SharedPreferences prefs = context.getSharedPreferences("hms_push_stub", Context.MODE_PRIVATE);
        String key = appId + "/" + scope;
        String token = prefs.getString(key, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, token).apply();
        }
        return token;
    }
}
