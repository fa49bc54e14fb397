/*
 * Sends uid and closeReason as JSON numbers in one object. The Boolean in the envelope's data, or
 * null when it has none, comes back through onPostExecute on the main thread.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Tells the server how a love-bell popup for uid was closed.
 */
public class LoveBellReportRequest extends ResultPostExecute<Boolean> {
    public Call request(int uid, int closeReason) {
        return RequestExecutor.enqueue(ApiUrls.LOVE_BELL_REPORT, RequestExecutor.params("uid", uid, "closeReason", closeReason), Boolean.class, this);
    }
}
