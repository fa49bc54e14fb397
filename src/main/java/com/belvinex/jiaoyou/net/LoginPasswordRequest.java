/*
 * Sends a zone, a phone number and a password. The reply is parsed into UsersLoginModel and
 * delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Password login.
 */
public class LoginPasswordRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request(String zone, String phone, String password) {
        // The params call takes alternating key and value arguments, here three pairs.
        return RequestExecutor.enqueue(ApiUrls.LOGIN_PASSWORD, RequestExecutor.params("zone", zone, "phone", phone, "password", password), UsersLoginModel.class, this);
    }
}
