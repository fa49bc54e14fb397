/*
 * Passes the WeChat authorization code to the server as a single JSON string field and decodes the
 * data the server returns into WechatUserInfoModel.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.WechatUserInfoModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Exchanges a WeChat authorization code for the WeChat user.
 */
public class WechatUserInfoRequest extends ResultPostExecute<WechatUserInfoModel> {
    public Call request(String code) {
        return RequestExecutor.enqueue(ApiUrls.WECHAT_USER_INFO, RequestExecutor.params("code", code), WechatUserInfoModel.class, this);
    }
}
