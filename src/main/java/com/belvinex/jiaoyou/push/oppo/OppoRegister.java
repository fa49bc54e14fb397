/*
 * Wraps the HeytapPushManager SDK for OPPO push. register initialises the SDK and, in the main
 * process with key and secret set and push supported, registers with mPushCallback. That callback
 * saves a successful registration id through PushTokenManager and rebroadcasts status answers as
 * PushStatus events on the default EventBus. The other public methods forward straight to the SDK.
 */
package com.belvinex.jiaoyou.push.oppo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ProcessUtils;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;

import event.PushStatus;

import org.greenrobot.eventbus.EventBus;

import manager.PushTokenManager;

public class OppoRegister {

    /**
     * Application context stored by register before the SDK registration, so mPushCallback's
     * reportToken finds it non-null.
     */
    private static Context mContext;

    public static void setPushCallback(ICallBackResultService callBackResultService) {
        HeytapPushManager.setPushCallback(callBackResultService);
    }

    public static void register(Context context, String appKey, String appSecret) {
        try {
            mContext = context.getApplicationContext();
            // init runs in every process, ahead of the main-process check below.
            HeytapPushManager.init(mContext, false);
            if (ProcessUtils.isMainProcess()) {
                if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret)) {
                    if (HeytapPushManager.isSupportPush(mContext)) {
                        HeytapPushManager.register(mContext, appKey, appSecret, mPushCallback);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister() {
        HeytapPushManager.unRegister();
    }


    public static void pausePush() {
        HeytapPushManager.pausePush();
    }

    public static void resumePush() {
        HeytapPushManager.resumePush();
    }

    private static void reportToken(Context context, String regId) {
        if (!TextUtils.isEmpty(regId) && context != null) {
            PushTokenManager.getInstance().saveOppoToken(regId);
        }
    }

    private static final ICallBackResultService mPushCallback = new ICallBackResultService() {

        @Override
        public void onRegister(int res, String token) {
            // Code 0 means the token is saved; any other code is only logged.
            if (res == 0) {
                reportToken(mContext, token);
                Log.d("opush", "token:" + token);
            } else {
                Log.d("opush", "onRegister code=" + res + ",regid=" + token);
            }
        }

        @Override
        public void onUnRegister(int i) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        // Both status callbacks post the same PushStatus type, so a subscriber can't tell from the
        // event which query answered.
        @Override
        public void onGetPushStatus(int supportStatus, int pushStatus) {
            EventBus.getDefault().post(new PushStatus(supportStatus, pushStatus));
        }

        @Override
        public void onGetNotificationStatus(int supportStatus, int notificationStatus) {
            EventBus.getDefault().post(new PushStatus(supportStatus, notificationStatus));
        }

        @Override
        public void onError(int i, String s) {

        }
    };
}
