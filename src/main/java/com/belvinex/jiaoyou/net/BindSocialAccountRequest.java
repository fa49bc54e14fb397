/*
 * Binds or unbinds one linked account through a single endpoint. The reply, the updated
 * UsersSsoModel, is delivered to this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersSsoModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Binds a third-party account (socialType 1 WeChat, 2 QQ, 3 Alipay) with its authorization code, or unbinds it when code is null; answers the bound accounts.
 */
public class BindSocialAccountRequest extends ResultPostExecute<UsersSsoModel> {
    public Call request(int socialType, String code) {
        // Binding and unbinding differ only in code, so callers pass null rather than use a second
        // endpoint. socialType picks the service.
        return RequestExecutor.enqueue(ApiUrls.SSO_BIND, RequestExecutor.params("socialType", socialType, "code", code), UsersSsoModel.class, this);
    }
}
