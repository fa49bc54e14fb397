/*
 * Sends a uid to the follow endpoint. The reply is parsed into FollowModel and delivered to this
 * object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FollowModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Follows the user, or unfollows when already followed; answers the new state.
 */
public class FollowRequest extends ResultPostExecute<FollowModel> {
    public Call request(int uid) {
        // The same call both follows and unfollows, so callers read the new state from the reply.
        return RequestExecutor.enqueue(ApiUrls.FOLLOW, RequestExecutor.params("uid", uid), FollowModel.class, this);
    }
}
