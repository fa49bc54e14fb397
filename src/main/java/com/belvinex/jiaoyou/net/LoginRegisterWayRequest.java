/*
 * Sends a zone and a phone number. The reply is parsed as an Integer and delivered to this
 * object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * How this phone may log in: the captcha type (0, 1 SMS code; 2 password).
 */
public class LoginRegisterWayRequest extends ResultPostExecute<Integer> {
    public Call request(String zone, String phone) {
        // Integer.class is used because the generic result type needs the boxed form.
        return RequestExecutor.enqueue(ApiUrls.LOGIN_REGISTER_WAY, RequestExecutor.params("zone", zone, "phone", phone), Integer.class, this);
    }
}
