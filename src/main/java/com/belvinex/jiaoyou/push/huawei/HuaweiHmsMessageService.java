/*
 * Receives HMS push callbacks. A data message whose JSON has msgType IM has its msgData passed to
 * LocalMessageDispatcher, and a new non-empty token goes to PushTokenManager. Errors in either
 * path are printed and dropped.
 */
package com.belvinex.jiaoyou.push.huawei;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.belvinex.jiaoyou.model.PushMsgModel;

import com.google.gson.Gson;

import app.chat.LocalMessageDispatcher;

import manager.PushTokenManager;

public class HuaweiHmsMessageService extends HmsMessageService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        try {
            String str = message.getData();
            if (!TextUtils.isEmpty(str)) {
                PushMsgModel pushMsgModel = new Gson().fromJson(str, PushMsgModel.class);
                // A payload without msgType throws NullPointerException here, which the catch
                // absorbs, so the message is ignored; other message types are ignored too.
                if (pushMsgModel != null && pushMsgModel.msgType.equals("IM")) {
                    LocalMessageDispatcher.getInstance().dispatchMessage(pushMsgModel.msgData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        try {
            if (!TextUtils.isEmpty(s)) {
                PushTokenManager.getInstance().saveToken(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
