/*
 * Sends a phone number, its zone and the received SMS code. The reply is parsed as a String and
 * handed to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Binds a phone to the current user after an SMS check; answers the bound phone.
 */
public class BindPhoneRequest extends ResultPostExecute<String> {
    public Call request(String phone, String smsCode, String zone) {
        // The params call takes alternating key and value arguments, here three pairs.
        return RequestExecutor.enqueue(ApiUrls.BIND_PHONE, RequestExecutor.params("phone", phone, "smsCode", smsCode, "zone", zone), String.class, this);
    }
}
