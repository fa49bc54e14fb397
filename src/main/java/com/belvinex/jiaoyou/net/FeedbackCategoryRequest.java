/*
 * Fetches the feedback categories with no parameters and parses the reply as a list of
 * FeedbackCategoryModel for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.FeedbackCategoryModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Feedback categories.
 */
public class FeedbackCategoryRequest extends ResultPostExecute<List<FeedbackCategoryModel>> {
    public Call request() {
        // The anonymous TypeToken subclass records List<FeedbackCategoryModel>, which a Class
        // literal cannot express.
        Type type = new TypeToken<List<FeedbackCategoryModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.FEEDBACK_CATEGORIES, null, type, this);
    }
}
