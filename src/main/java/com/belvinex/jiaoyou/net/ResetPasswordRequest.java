/*
 * Sends zone, phone, smsCode and the new password as string fields of one JSON object. The
 * server's Boolean verdict, or an ErrorResult when it refuses, returns on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Sets a new password after an SMS check.
 */
public class ResetPasswordRequest extends ResultPostExecute<Boolean> {
    public Call request(String zone, String phone, String smsCode, String password) {
        return RequestExecutor.enqueue(ApiUrls.PASSWORD_RESET, RequestExecutor.params("zone", zone, "phone", phone, "smsCode", smsCode, "password", password), Boolean.class, this);
    }
}
