/*
 * Fetches the profile of uid, sent as a JSON number, and decodes the data into UsersModel; a
 * refusal arrives in onErrorResult with the server's code.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A user's profile.
 */
public class UsersInfoRequest extends ResultPostExecute<UsersModel> {
    public Call request(int uid) {
        return RequestExecutor.enqueue(ApiUrls.USERS_INFO, RequestExecutor.params("uid", uid), UsersModel.class, this);
    }
}
