/*
 * Calls the session login endpoint with no parameters. The reply is parsed into UsersLoginModel
 * and delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Logs in again with the saved session (the "data" header); answers the user with a fresh session.
 */
public class LoginSessionRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request() {
        // The params argument is null, so the request carries no body fields of its own.
        return RequestExecutor.enqueue(ApiUrls.LOGIN_SESSION, null, UsersLoginModel.class, this);
    }
}
