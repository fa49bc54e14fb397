/*
 * Fetches the Huawei HMS push token for the given app id in the background and hands a non-empty
 * token to PushTokenManager. register prints and swallows every exception, both its own and the
 * worker thread's.
 */
package com.belvinex.jiaoyou.push.huawei;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ProcessUtils;
import com.huawei.hms.aaid.HmsInstanceId;

import manager.PushTokenManager;

public class HuaWeiRegister {

    public static void register(final Application application, final String appid) {
        try {
            // Registration happens only when ProcessUtils.isMainProcess() holds, appid is non-empty and the SDK
            // level is below Android 12 (S).
            if (ProcessUtils.isMainProcess() && !TextUtils.isEmpty(appid) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // getToken blocks, so it runs on its own thread and register returns at once.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            String token = HmsInstanceId.getInstance(application).getToken(appid, "HCM");
                            // An empty token is not saved; HuaweiHmsMessageService.onNewToken
                            // saves later tokens the same way.
                            if (!TextUtils.isEmpty(token)) {
                                PushTokenManager.getInstance().saveToken(token);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
