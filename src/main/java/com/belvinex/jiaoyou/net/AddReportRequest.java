/*
 * Sends a uid and a reason text to the report endpoint. A Boolean result is delivered to this
 * object, which serves as its own callback.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Reports a user.
 */
public class AddReportRequest extends ResultPostExecute<Boolean> {
    public Call request(int uid, String reason) {
        return RequestExecutor.enqueue(ApiUrls.REPORT_ADD, RequestExecutor.params("uid", uid, "reason", reason), Boolean.class, this);
    }
}
