/*
 * Sends an SMS-code login as one JSON object through RequestExecutor.enqueue. The result reaches
 * this instance's callbacks on the main thread: a decoded UsersLoginModel, an ErrorResult with the
 * server's code, or a network failure.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * SMS-code login; code 406 when the phone is not registered.
 */
public class LoginSmsRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request(String phone, String zone, String code, String openid, String unionid) {
        return RequestExecutor.enqueue(ApiUrls.LOGIN_SMS, RequestExecutor.params("phone", phone, "zone", zone, "code", code, "openid", openid, "unionid", unionid), UsersLoginModel.class, this);
    }
}
