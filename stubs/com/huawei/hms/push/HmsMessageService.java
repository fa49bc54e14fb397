// Stand-in for Huawei HMS push (com.huawei.hms.push.HmsMessageService): the service the app
// extends to receive pushed messages and new tokens; both hooks do nothing here.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
