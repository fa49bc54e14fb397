/*
 * Fetches all job categories with no parameters and parses the reply as a list of JobCategoryModel
 * for this object's callbacks.
 */
package com.belvinex.jiaoyou.net;

import com.belvinex.jiaoyou.model.JobCategoryModel;
import com.belvinex.jiaoyou.net.base.RequestExecutor;
import com.belvinex.jiaoyou.net.base.ResultPostExecute;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.constant.ApiUrls;

import okhttp3.Call;

/**
 * Job categories with their jobs.
 */
public class AllJobsRequest extends ResultPostExecute<List<JobCategoryModel>> {
    public Call request() {
        // The anonymous TypeToken subclass keeps the generic element type, so nested categories
        // parse as JobCategoryModel.
        Type type = new TypeToken<List<JobCategoryModel>>() {
        }.getType();
        return RequestExecutor.enqueue(ApiUrls.JOBS, null, type, this);
    }
}
