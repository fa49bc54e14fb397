/*
 * Posts an empty JSON object to the heartbeat path and reports the server's Boolean, or null when
 * the envelope carries no data.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Tells the server that the current user has the app open.
 */
public class UsersAppHeartbeatRequest extends ResultPostExecute<Boolean> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.USERS_HEARTBEAT, null, Boolean.class, this);
    }
}
