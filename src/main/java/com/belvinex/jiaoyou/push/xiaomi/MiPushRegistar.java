/*
 * Starts Xiaomi push registration and unregistration through MiPushClient, each on a fresh thread
 * so the caller isn't blocked. Exceptions while starting are printed and swallowed.
 */
package com.belvinex.jiaoyou.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

public class MiPushRegistar {
    public static void register(final Context context, final String appKey, final String appSecret) {
        try {
            // Registration runs on a new thread, and only when ProcessUtils.isMainProcess() holds and both key
            // and secret are non-empty.
            if (ProcessUtils.isMainProcess() && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                Runnable action = () -> MiPushClient.registerPush(context, appKey, appSecret);
                new Thread(action).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike register, this has no process or key check and starts a thread on every call.
     */
    public static void unregister(Context context) {
        try {
            Runnable action = () -> MiPushClient.unregisterPush(context);
            new Thread(action).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
