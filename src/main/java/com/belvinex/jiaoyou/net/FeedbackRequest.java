/*
 * Submits a feedback model and expects a Boolean result, delivered to this object, which serves as
 * its own callback.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Submits feedback (the model is the body).
 */
public class FeedbackRequest extends ResultPostExecute<Boolean> {
    public Call request(FeedbackModel feedback) {
        // The model object goes in the params position, not a params() map.
        return RequestExecutor.enqueue(ApiUrls.FEEDBACK_ADD, feedback, Boolean.class, this);
    }
}
