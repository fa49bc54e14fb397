/*
 * Handles Xiaomi push broadcasts. A pass-through message whose JSON content has msgType IM is
 * handed as msgData to LocalMessageDispatcher. A successful register command saves its
 * registration id through PushTokenManager. Both handlers print and drop any exception.
 */
package com.belvinex.jiaoyou.push.xiaomi;

import android.content.Context;
import android.text.TextUtils;

import com.belvinex.jiaoyou.model.PushMsgModel;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import com.google.gson.Gson;

import app.chat.LocalMessageDispatcher;

import manager.PushTokenManager;

public class MiPushBroadcastReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        try {
            String str = miPushMessage.getContent();
            if (!TextUtils.isEmpty(str)) {
                PushMsgModel pushMsgModel = new Gson().fromJson(str, PushMsgModel.class);
                // A missing msgType throws and lands in the catch, so such payloads are dropped
                // like non-IM ones.
                if (pushMsgModel != null && pushMsgModel.msgType.equals("IM")) {
                    LocalMessageDispatcher.getInstance().dispatchMessage(pushMsgModel.msgData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        try {
            String command = message.getCommand();
            List<String> args = message.getCommandArguments();
            // The registration id is the first command argument, or null when there are none.
            String cmdArg = ((args != null && args.size() > 0) ? args.get(0) : null);
            if ("register".equals(command)) {
                // Only result code 0 saves; cmdArg may still be null here and is passed on as is.
                if (message.getResultCode() == 0L) {
                    PushTokenManager.getInstance().saveRegId(cmdArg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
