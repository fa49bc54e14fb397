/*
 * Sends a uid to the blacklist-add endpoint. The reply is parsed as BlacklistModel and delivered
 * to this object, which serves as its own callback.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.BlacklistModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Blacklists a user.
 */
public class AddBlacklistRequest extends ResultPostExecute<BlacklistModel> {
    /**
     * The returned OkHttp Call lets the caller cancel the request.
     */
    public Call request(int uid) {
        return RequestExecutor.enqueue(ApiUrls.BLACKLIST_ADD, RequestExecutor.params("uid", uid), BlacklistModel.class, this);
    }
}
