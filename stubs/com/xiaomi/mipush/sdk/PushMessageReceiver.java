// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk.PushMessageReceiver): the receiver the app
// extends (declared in the manifest for com.xiaomi.mipush.RECEIVE_MESSAGE); it turns the
// broadcasts MiPushClient sends into the two callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENTS = "command_arguments";
    static final String EXTRA_RESULT = "result_code";
    static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_COMMAND)) {
            // Every command, "unregister" included, reaches onReceiveRegisterResult here, whereas
            // MiPush passes only the register result to that callback.
            onReceiveRegisterResult(context, new MiPushCommandMessage(
                    intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT, -1L)));
        } else if (intent.hasExtra(EXTRA_CONTENT)) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
