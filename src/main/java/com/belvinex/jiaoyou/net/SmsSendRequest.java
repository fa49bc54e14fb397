/*
 * Passes zone, phone and captchaType as JSON fields and decodes the data as a String. Any non-200
 * envelope reaches onErrorResult with the server's code.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Sends an SMS code to the phone for captchaType; answers the phone.
 */
public class SmsSendRequest extends ResultPostExecute<String> {
    public Call request(String zone, String phone, int captchaType) {
        return RequestExecutor.enqueue(ApiUrls.SMS_SEND, RequestExecutor.params("zone", zone, "phone", phone, "captchaType", captchaType), String.class, this);
    }
}
