/*
 * Posts to the logout path with no arguments, so toBody sends an empty JSON object; success
 * arrives as a Boolean, or as null when the envelope has no data.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Ends the current session on the server.
 */
public class LogoutLoginRequest extends ResultPostExecute<Boolean> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.LOGOUT, null, Boolean.class, this);
    }
}
