/*
 * Posts a profile edit and decodes the user that the server returns.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersLoginModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Saves the edited profile (the model is the body); answers the updated user.
 */
public class ModifyUsersInfoRequest extends ResultPostExecute<UsersLoginModel> {
    public Call request(UsersLoginModel user) {
        // Gson serialises the whole model as the body, so every non-null field it holds is sent,
        // not only the edited ones.
        return RequestExecutor.enqueue(ApiUrls.USERS_MODIFY, user, UsersLoginModel.class, this);
    }
}
