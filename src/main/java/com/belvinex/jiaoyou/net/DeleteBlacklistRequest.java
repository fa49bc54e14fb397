/*
 * Sends a uid to the blacklist-delete endpoint. A Boolean result is delivered to this object,
 * which serves as its own callback.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Takes a user off the blacklist.
 */
public class DeleteBlacklistRequest extends ResultPostExecute<Boolean> {
    public Call request(int uid) {
        return RequestExecutor.enqueue(ApiUrls.BLACKLIST_DELETE, RequestExecutor.params("uid", uid), Boolean.class, this);
    }
}
