/*
 * Sends the complete tag list under one key, so the list sent becomes the saved set. The stored
 * list comes back through this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.UsersTagModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Replaces the profile tags; answers the saved list.
 */
public class AddUsersTagRequest extends ResultPostExecute<List<UsersTagModel>> {
    public Call request(List<UsersTagModel> usersTags) {
        // A TypeToken carries the generic List<UsersTagModel> type, which a plain Class object
        // cannot express.
        Type type = new TypeToken<List<UsersTagModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.USERS_TAGS, RequestExecutor.params("usersTags", usersTags), type, this);
    }
}
