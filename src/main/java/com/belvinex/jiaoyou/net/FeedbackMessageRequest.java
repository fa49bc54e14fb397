/*
 * Sends a feedback message and parses the reply as FeedbackMessageModel for this object's
 * callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FeedbackMessageModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Adds a message to a feedback entry (the model is the body); answers it as saved.
 */
public class FeedbackMessageRequest extends ResultPostExecute<FeedbackMessageModel> {
    public Call request(FeedbackMessageModel message) {
        // The model object itself is passed where other requests pass a params() map.
        return RequestExecutor.enqueue(ApiUrls.FEEDBACK_MESSAGE, message, FeedbackMessageModel.class, this);
    }
}
