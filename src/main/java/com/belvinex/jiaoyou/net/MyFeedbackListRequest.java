/*
 * Loads the current user's feedback entries with an empty JSON body. The TypeToken carries the
 * generic List<FeedbackModel> type to Gson, and an envelope without data yields null rather than
 * an empty list.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FeedbackModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * The current user's feedback entries.
 */
public class MyFeedbackListRequest extends ResultPostExecute<List<FeedbackModel>> {
    public Call request() {
        Type type = new TypeToken<List<FeedbackModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.FEEDBACK_LIST, null, type, this);
    }
}
