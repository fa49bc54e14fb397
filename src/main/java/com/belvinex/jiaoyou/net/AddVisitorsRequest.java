/*
 * Sends the visited uid to the visitors endpoint. A Boolean result is delivered to this object,
 * which serves as its own callback.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Records that the current user visited uid's profile.
 */
public class AddVisitorsRequest extends ResultPostExecute<Boolean> {
    public Call request(int uid) {
        return RequestExecutor.enqueue(ApiUrls.VISITORS_ADD, RequestExecutor.params("uid", uid), Boolean.class, this);
    }
}
