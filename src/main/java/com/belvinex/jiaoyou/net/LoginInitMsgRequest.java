/*
 * Calls the login welcome endpoint with no parameters and expects a Boolean result, delivered to
 * this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Asks the server for the welcome message after login (it arrives over IM).
 */
public class LoginInitMsgRequest extends ResultPostExecute<Boolean> {
    public Call request() {
        return RequestExecutor.enqueue(ApiUrls.LOGIN_INIT_MSG, null, Boolean.class, this);
    }
}
