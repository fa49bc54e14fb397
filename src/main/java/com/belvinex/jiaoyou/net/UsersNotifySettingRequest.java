/*
 * Sends the settings model itself as the JSON body, so Gson writes every non-null field it holds.
 * The answer is a Boolean, or null when the envelope has no data.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersNotifySettingModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Saves the current user's notify settings on the server.
 */
public class UsersNotifySettingRequest extends ResultPostExecute<Boolean> {
    public Call request(UsersNotifySettingModel settings) {
        return RequestExecutor.enqueue(ApiUrls.USERS_NOTIFY_SETTING, settings, Boolean.class, this);
    }
}
