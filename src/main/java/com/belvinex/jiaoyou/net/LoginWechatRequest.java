/*
 * Logs in with the WeChat openid and unionid, which travel as two fields of the JSON body. The
 * answer comes back through this instance's callbacks on the main thread, and a refusal is
 * delivered to onErrorResult.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * WeChat login; code 404 when no account is bound to it.
 */
public class LoginWechatRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request(String openid, String unionid) {
        return RequestExecutor.enqueue(ApiUrls.LOGIN_WECHAT, RequestExecutor.params("openid", openid, "unionid", unionid), UsersLoginModel.class, this);
    }
}
