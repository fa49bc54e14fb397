/*
 * Registers a new account in one call that carries the profile, the SMS proof and the WeChat ids
 * together. The answer decodes into the same UsersLoginModel that the login requests use.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Creates an account and logs it in. avatarUrl is the uploaded OSS key, or empty.
 */
public class RegisterRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request(String nickname, String avatarUrl, String phone, String smsCode, int sex, long birthday, String unionid, String openid, String zone, String accessToken) {
        // All ten arguments go into one JSON object in this order; sex and birthday are sent as
        // JSON numbers, with birthday kept as the full long it is given.
        return RequestExecutor.enqueue(ApiUrls.REGISTER, RequestExecutor.params("nickname", nickname, "avatarUrl", avatarUrl, "phone", phone, "smsCode", smsCode, "sex", sex, "birthday", birthday, "unionid", unionid, "openid", openid, "zone", zone, "accessToken", accessToken), UsersLoginModel.class, this);
    }
}
