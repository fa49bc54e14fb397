// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.MiPushClient): registering makes a
// registration id (kept in this app's preferences) and hands it to the app's PushMessageReceiver
// as a successful "register" command, by a broadcast to this package.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {
    private static final String PREFS = "mipush_stub";

    /**
     * appKey is ignored. MiPush gets the id from Xiaomi's servers, but this stub makes a random
     * 32-character hex id per appId and reuses it until unregisterPush clears it.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String regId = prefs.getString(appId, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(appId, regId).apply();
        }
        ArrayList<String> args = new ArrayList<>();
        args.add(regId);
        send(context, "register", args);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
        send(context, "unregister", new ArrayList<>());
    }

    private static void send(Context context, String command, ArrayList<String> args) {
        Intent intent = new Intent(PushMessageReceiver.ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_ARGUMENTS, args);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT, 0L);
        context.sendBroadcast(intent);
    }
}
