/*
 * Requests one feedback entry by id. The reply is parsed into FeedbackModel and delivered to this
 * object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * A feedback entry with its messages.
 */
public class FeedbackDetailsRequest extends ResultPostExecute<FeedbackModel> {
    public Call request(int id) {
        return RequestExecutor.enqueue(ApiUrls.FEEDBACK_DETAILS, RequestExecutor.params("id", id), FeedbackModel.class, this);
    }
}
