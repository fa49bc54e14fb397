/*
 * Submits the code together with phone, zone and captchaType as one JSON object. The envelope's
 * data is decoded as a plain String and handed to onPostExecute on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Checks an SMS code sent for captchaType; answers the phone.
 */
public class SmsCaptchaSubmitRequest extends ResultPostExecute<String> {
    public Call request(String phone, String zone, String code, int captchaType) {
        return RequestExecutor.enqueue(ApiUrls.SMS_VERIFY, RequestExecutor.params("phone", phone, "zone", zone, "code", code, "captchaType", captchaType), String.class, this);
    }
}
